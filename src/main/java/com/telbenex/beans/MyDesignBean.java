/*
 * A serializable record of one card design: a display name and an int id for each choice, from
 * envelope, style, layout, colour, pattern paper, ribbon, embellishment, text and font to extras,
 * plus the final card path and two public extras strings. Fields are read and written only through
 * plain getters and setters, except the two public strings. setMembersDefaultValue is the one
 * method with logic: it puts every field into a known "nothing chosen" state. Until it runs, names
 * are null and ids are 0.
 */
package com.telbenex.beans;

import java.io.Serializable;

public class MyDesignBean implements Serializable {

	/**
	 * A fixed stream version: changing it makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * These start as null, not empty, until a setter or setMembersDefaultValue assigns them;
	 * callers reading a fresh bean must handle null.
	 */
	private String envelopeName, styleName, layoutName, colorName,
			patternPaperName, ribbonName, embellishmentName, textName,
			fontName, extrasName, finalWeddingCardPath;
	/**
	 * Java starts these at 0, which cannot be told apart from a real id 0 until
	 * setMembersDefaultValue sets them to -1.
	 */
	private int envelopeId, styleId, layoutId, colorId, patternPaperId,
			ribbonId, embellishmentId, textId, FontId, extrasId;
	/**
	 * These start as empty strings, not null, and setMembersDefaultValue empties them again.
	 */
	public String extrasSelected = "";
	public String extrasSelectedId = "";

	public String getEnvelopeName() {
		return envelopeName;
	}

	public void setEnvelopeName(String envelopeName) {
		this.envelopeName = envelopeName;
	}

	public int getEnvelopeId() {
		return envelopeId;
	}

	public void setEnvelopeId(int envelopeId) {
		this.envelopeId = envelopeId;
	}

	public String getStyleName() {
		return styleName;
	}

	public void setStyleName(String styleName) {
		this.styleName = styleName;
	}

	public int getStyleId() {
		return styleId;
	}

	public void setStyleId(int styleId) {
		this.styleId = styleId;
	}

	public String getLayoutName() {
		return layoutName;
	}

	public void setLayoutName(String layoutName) {
		this.layoutName = layoutName;
	}

	public int getLayoutId() {
		return layoutId;
	}

	public void setLayoutId(int layoutId) {
		this.layoutId = layoutId;
	}

	public String getColorName() {
		return colorName;
	}

	public void setColorName(String colorName) {
		this.colorName = colorName;
	}

	public int getColorId() {
		return colorId;
	}

	public void setColorId(int colorId) {
		this.colorId = colorId;
	}

	public String getPatternPaperName() {
		return patternPaperName;
	}

	public void setPatternPaperName(String patternPaperName) {
		this.patternPaperName = patternPaperName;
	}

	public int getPatternPaperId() {
		return patternPaperId;
	}

	public void setPatternPaperId(int patternPaperId) {
		this.patternPaperId = patternPaperId;
	}

	public String getRibbonName() {
		return ribbonName;
	}

	public void setRibbonName(String ribbonName) {
		this.ribbonName = ribbonName;
	}

	public int getRibbonId() {
		return ribbonId;
	}

	public void setRibbonId(int ribbonId) {
		this.ribbonId = ribbonId;
	}

	public String getEmbellishmentName() {
		return embellishmentName;
	}

	public void setEmbellishmentName(String embellishmentName) {
		this.embellishmentName = embellishmentName;
	}

	public int getEmbellishmentId() {
		return embellishmentId;
	}

	public void setEmbellishmentId(int embellishmentId) {
		this.embellishmentId = embellishmentId;
	}

	public String getTextName() {
		return textName;
	}

	public void setTextName(String textName) {
		this.textName = textName;
	}

	public int getTextId() {
		return textId;
	}

	public void setTextId(int textId) {
		this.textId = textId;
	}

	public String getFontName() {
		return fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	/**
	 * Reads the capitalised FontId field, the same field setFontId and setMembersDefaultValue
	 * write, so the three stay consistent.
	 */
	public int getFontId() {
		return FontId;
	}

	/**
	 * The parameter is lowercase and the field is capitalised, so no this. is needed; assigning
	 * fontId to itself here would leave FontId unchanged.
	 */
	public void setFontId(int fontId) {
		FontId = fontId;
	}

	public String getExtrasName() {
		return extrasName;
	}

	public void setExtrasName(String extrasName) {
		this.extrasName = extrasName;
	}

	public int getExtrasId() {
		return extrasId;
	}

	public void setExtrasId(int extrasId) {
		this.extrasId = extrasId;
	}

	public String getFinalWeddingCardPath() {
		return finalWeddingCardPath;
	}

	public void setFinalWeddingCardPath(String finalWeddingCardPath) {
		this.finalWeddingCardPath = finalWeddingCardPath;
	}

	/**
	 * Resets every choice to empty names and -1 ids, so an unchosen id differs from 0. The extras
	 * fields and the two public strings are emptied too.
	 */
	public void setMembersDefaultValue() {
		envelopeName = "";
		envelopeId = -1;
		styleName = "";
		styleId = -1;
		layoutName = "";
		layoutId = -1;
		colorName = "";
		colorId = -1;
		patternPaperName = "";
		patternPaperId = -1;
		ribbonName = "";
		ribbonId = -1;
		embellishmentName = "";
		embellishmentId = -1;
		textName = "";
		textId = -1;
		fontName = "";
		// The capitalised FontId field is reset like the other ids, so getFontId returns -1 after
		// a reset.
		FontId = -1;
		extrasName = "";
		extrasId = -1;
		// The path is emptied rather than nulled, so a reset bean returns "" from
		// getFinalWeddingCardPath.
		finalWeddingCardPath = "";
		extrasSelected = "";
		extrasSelectedId = "";
	}
}
