package com.telbenex.beans;

/**
 * One catalogue option of a design step: its title, its drawable and whether it is selected.
 */
public class TextWithImageBean {

	private String title;
	private int drawableId;
	private boolean select;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}
}
