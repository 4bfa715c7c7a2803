/*
 * Holds app-wide mutable static state: the shared-preferences name, four Fragment back stacks, a
 * shared list of MyDesignBean and eleven catalogue lists of TextWithImageBean options. The
 * catalogue lists start empty. addDatainArrayList clears them and refills them in a fixed order,
 * so it must run before any code reads them. Each entry is built by addImageWithText, which pairs
 * a title with a drawable resource id, marks it unselected and appends it. List position therefore
 * follows call order. Every field is public, static and non-final, so any code can replace or
 * mutate them.
 */
package com.telbenex.utils;

import android.support.v4.app.Fragment;

import com.telbenex.R;
import com.telbenex.beans.MyDesignBean;
import com.telbenex.beans.TextWithImageBean;

import java.util.ArrayList;
import java.util.Stack;

public class Constants {

	/**
	 * This value is used as written as the preference file name, so changing it makes earlier
	 * saved preferences unreachable under the new name.
	 */
	public static String SHARED_PREFRENCE = "WeddingApp";
	/**
	 * Each stack is static, so its Fragments outlive any single screen and are shared by every
	 * caller. All four start empty, and nothing here pushes to them or pops from them.
	 */
	public static Stack<Fragment> DESIGNSTUDIO_STACK = new Stack<Fragment>();
	public static Stack<Fragment> MYDESIGN_STACK = new Stack<Fragment>();
	public static Stack<Fragment> ONLINE_STACK = new Stack<Fragment>();
	public static Stack<Fragment> CONTACTUS_STACK = new Stack<Fragment>();
	/**
	 * Starts empty and is shared through this static field; nothing in this class adds to it or
	 * clears it.
	 */
	public static ArrayList<MyDesignBean> GLOBAL_MYDESIGNBEAN = new ArrayList<MyDesignBean>();
	/**
	 * addDatainArrayList clears and refills these list objects in place and never reassigns them,
	 * so a reference taken earlier sees the new contents.
	 */
	public static ArrayList<TextWithImageBean> ENVELOP_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> STYLE_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> LAYOUT_FlAT_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> LAYOUT_FOLDED_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> CARDCOLOR_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> PATTERN_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> RIBBON_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> EMBELLISHMENT_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> TEXT_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> FONT_ARRAYLIST = new ArrayList<TextWithImageBean>();
	public static ArrayList<TextWithImageBean> EXTRAS_ARRAYLIST = new ArrayList<TextWithImageBean>();

	/**
	 * Rebuilds all eleven catalogue lists. For example, envelopes end with 3 entries, styles 2,
	 * each layout list 2, card colours 4, patterns 28, ribbons 30, embellishments 13, text options
	 * 6, fonts 4 and extras 12.
	 */
	public static void addDatainArrayList() {
		// Clearing first means repeated calls give the same contents. Without it a second call
		// would append again, for example leaving 6 envelopes instead of 3.
		ENVELOP_ARRAYLIST.clear();
		STYLE_ARRAYLIST.clear();
		LAYOUT_FlAT_ARRAYLIST.clear();
		LAYOUT_FOLDED_ARRAYLIST.clear();
		CARDCOLOR_ARRAYLIST.clear();
		PATTERN_ARRAYLIST.clear();
		RIBBON_ARRAYLIST.clear();
		EMBELLISHMENT_ARRAYLIST.clear();
		TEXT_ARRAYLIST.clear();
		FONT_ARRAYLIST.clear();
		EXTRAS_ARRAYLIST.clear();

		// The title holds a newline, so the size shows on a second line, which starts with a
		// space.
		addImageWithText("C6-Envelope \n (114mm x 162mm)",
				R.drawable.c6_envelope, ENVELOP_ARRAYLIST);
		addImageWithText("DL-Envelope \n (110mm x 220mm)", R.drawable.dl_envelope,
				ENVELOP_ARRAYLIST);
		addImageWithText("Square Envelope \n (160mm x 160mm)",
				R.drawable.square_envelope, ENVELOP_ARRAYLIST);
		// Styles and layouts are separate lists, and layouts are split into flat and folded lists,
		// each with a horizontal and a vertical entry.
		addImageWithText("Flat", R.drawable.flat, STYLE_ARRAYLIST);
		addImageWithText("Folded Card", R.drawable.folded_card, STYLE_ARRAYLIST);
		addImageWithText("Flat-Horizontal", R.drawable.flat_horizontal,
				LAYOUT_FlAT_ARRAYLIST);
		addImageWithText("Flat-Vertical", R.drawable.flat_vertical,
				LAYOUT_FlAT_ARRAYLIST);
		addImageWithText("Card-Horizontal", R.drawable.folded_horizontal,
				LAYOUT_FOLDED_ARRAYLIST);
		addImageWithText("Card-Vertical", R.drawable.folded_vertical,
				LAYOUT_FOLDED_ARRAYLIST);
		// Titles repeat across lists ("Gold", "Ivory", "Silver" and "White" also appear as
		// ribbons), so a title alone does not say which list an entry came from.
		addImageWithText("Gold", R.drawable.card_gold, CARDCOLOR_ARRAYLIST);
		addImageWithText("Ivory", R.drawable.card_ivory, CARDCOLOR_ARRAYLIST);
		addImageWithText("Silver", R.drawable.card_silver, CARDCOLOR_ARRAYLIST);
		addImageWithText("White", R.drawable.card_white, CARDCOLOR_ARRAYLIST);
		// The 28 pattern entries are added in alphabetical title order, so index 0 is "Bella
		// dutchess" and index 27 is "Tiffany perle".
		addImageWithText("Bella dutchess", R.drawable.bella_dutchess,
				PATTERN_ARRAYLIST);
		addImageWithText("Bella gothic", R.drawable.bella_gothic,
				PATTERN_ARRAYLIST);
		addImageWithText("Bella regal", R.drawable.bella_regal, PATTERN_ARRAYLIST);
		addImageWithText("Bella sweetheart", R.drawable.bella_sweetheart,
				PATTERN_ARRAYLIST);
		addImageWithText("Bloom ivory", R.drawable.bloom_ivory, PATTERN_ARRAYLIST);
		addImageWithText("Bloom pewter", R.drawable.bloom_pewter,
				PATTERN_ARRAYLIST);
		addImageWithText("Bloom white", R.drawable.bloom_white, PATTERN_ARRAYLIST);
		addImageWithText("Boudoir", R.drawable.boudoir, PATTERN_ARRAYLIST);
		addImageWithText("Enchantment midnight",
				R.drawable.enchantment_midnight, PATTERN_ARRAYLIST);
		addImageWithText("Enchantment moonlight",
				R.drawable.enchantment_moonlight, PATTERN_ARRAYLIST);
		addImageWithText("Enchantment snow", R.drawable.enchantment_snow,
				PATTERN_ARRAYLIST);
		addImageWithText("Florentine silver", R.drawable.florentine_silver,
				PATTERN_ARRAYLIST);
		addImageWithText("Florentine White", R.drawable.florentine_white,
				PATTERN_ARRAYLIST);
		addImageWithText("Flourish hearts Gold",
				R.drawable.flourish_hearts_gold, PATTERN_ARRAYLIST);
		addImageWithText("Flourish hearts Silver",
				R.drawable.flourish_hearts_silver, PATTERN_ARRAYLIST);
		addImageWithText("Grace ivory", R.drawable.grace_ivory, PATTERN_ARRAYLIST);
		addImageWithText("Grace pewter", R.drawable.grace_pewter,
				PATTERN_ARRAYLIST);
		addImageWithText("Grace silver", R.drawable.grace_silver,
				PATTERN_ARRAYLIST);
		addImageWithText("Grace white", R.drawable.grace_white, PATTERN_ARRAYLIST);
		addImageWithText("Hearts black", R.drawable.hearts_black,
				PATTERN_ARRAYLIST);
		addImageWithText("Hearts white", R.drawable.hearts_white,
				PATTERN_ARRAYLIST);
		addImageWithText("Juliet black", R.drawable.juliet_black,
				PATTERN_ARRAYLIST);
		addImageWithText("Juliet white", R.drawable.juliet_white,
				PATTERN_ARRAYLIST);
		addImageWithText("Pebble ivory", R.drawable.pebble_ivory,
				PATTERN_ARRAYLIST);
		addImageWithText("Pebble silver", R.drawable.pebble_silver,
				PATTERN_ARRAYLIST);
		addImageWithText("Pebble white", R.drawable.pebble_white,
				PATTERN_ARRAYLIST);
		addImageWithText("Tiffany noir", R.drawable.tiffany_noir,
				PATTERN_ARRAYLIST);
		addImageWithText("Tiffany perle", R.drawable.tiffany_perle,
				PATTERN_ARRAYLIST);

		// The 30 ribbon entries use their own drawables, for example "Gold" here uses
		// R.drawable.gold rather than the card colour's R.drawable.card_gold.
		addImageWithText("Black", R.drawable.black, RIBBON_ARRAYLIST);
		addImageWithText("Blue", R.drawable.blue, RIBBON_ARRAYLIST);
		addImageWithText("Burgundy", R.drawable.burgundy, RIBBON_ARRAYLIST);
		addImageWithText("Chocolate brown", R.drawable.chocolate_brown,
				RIBBON_ARRAYLIST);
		addImageWithText("Coral", R.drawable.coral, RIBBON_ARRAYLIST);
		addImageWithText("Dark Green", R.drawable.dark_green, RIBBON_ARRAYLIST);
		addImageWithText("Dusty Pink", R.drawable.dusty_pink, RIBBON_ARRAYLIST);
		addImageWithText("Fuchsia", R.drawable.fuchsia, RIBBON_ARRAYLIST);
		addImageWithText("Gold", R.drawable.gold, RIBBON_ARRAYLIST);
		addImageWithText("Green", R.drawable.green, RIBBON_ARRAYLIST);
		addImageWithText("Grey", R.drawable.grey, RIBBON_ARRAYLIST);
		addImageWithText("Ivory", R.drawable.ivory, RIBBON_ARRAYLIST);
		addImageWithText("Light blue", R.drawable.light_blue, RIBBON_ARRAYLIST);
		addImageWithText("Light pink", R.drawable.light_pink, RIBBON_ARRAYLIST);
		addImageWithText("Lilac", R.drawable.lilac, RIBBON_ARRAYLIST);
		addImageWithText("Mint", R.drawable.mint, RIBBON_ARRAYLIST);
		addImageWithText("Navy blue", R.drawable.navy_blue, RIBBON_ARRAYLIST);
		addImageWithText("Olive", R.drawable.olive, RIBBON_ARRAYLIST);
		addImageWithText("Orange", R.drawable.orange, RIBBON_ARRAYLIST);
		addImageWithText("Peach", R.drawable.peach, RIBBON_ARRAYLIST);
		addImageWithText("Plum", R.drawable.plum, RIBBON_ARRAYLIST);
		addImageWithText("Purple", R.drawable.purple, RIBBON_ARRAYLIST);
		addImageWithText("Red", R.drawable.red, RIBBON_ARRAYLIST);
		addImageWithText("Royal blue", R.drawable.royal_blue, RIBBON_ARRAYLIST);
		addImageWithText("Silver", R.drawable.silver, RIBBON_ARRAYLIST);
		addImageWithText("Tan brown", R.drawable.tan_brown, RIBBON_ARRAYLIST);
		addImageWithText("Turquoise", R.drawable.turquoise, RIBBON_ARRAYLIST);
		addImageWithText("White", R.drawable.white, RIBBON_ARRAYLIST);
		addImageWithText("Yellow", R.drawable.yellow, RIBBON_ARRAYLIST);

		// Twelve named embellishments come first, in this order, before the "No" entry.
		addImageWithText("Ivory Heart Cluster", R.drawable.hrt_cluster,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Round Diamante Buckle", R.drawable.p1000895,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Square Diamante Buckle", R.drawable.p1000896,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Heart Diamante Buckle", R.drawable.p1000899,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Diamante Round Cluster", R.drawable.p1000903,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Ivory Oval Cluster", R.drawable.p1000905,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Ivory Round Cluster", R.drawable.p1000908,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Rectangle Diamante Buckle", R.drawable.p1010041,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Diamond Diamante Buckle", R.drawable.p1010042,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Ivory Square Cluster", R.drawable.p1020165,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Diamante Square Cluster", R.drawable.p1020167,
				EMBELLISHMENT_ARRAYLIST);
		addImageWithText("Flower Cluster", R.drawable.p1060964sml,
				EMBELLISHMENT_ARRAYLIST);

		// "No" is added last, at index 12, as an ordinary entry with its own drawable, so code
		// reading the list treats it like any other option.
		addImageWithText("No", R.drawable.no_emb,
				EMBELLISHMENT_ARRAYLIST);

		// Six text options follow, so "Text Option 1" is at index 0 and "Text Option 6" at index
		// 5.
		addImageWithText("Text Option 1", R.drawable.text1, TEXT_ARRAYLIST);
		addImageWithText("Text Option 2", R.drawable.text2, TEXT_ARRAYLIST);
		addImageWithText("Text Option 3", R.drawable.text3, TEXT_ARRAYLIST);
		addImageWithText("Text Option 4", R.drawable.text4, TEXT_ARRAYLIST);
		addImageWithText("Text Option 5", R.drawable.text5, TEXT_ARRAYLIST);
		addImageWithText("Text Option 6", R.drawable.text6, TEXT_ARRAYLIST);

		// Four font entries, with "Classic" at index 0.
		addImageWithText("Classic", R.drawable.classic, FONT_ARRAYLIST);
		addImageWithText("Elegant", R.drawable.elegant, FONT_ARRAYLIST);
		addImageWithText("Modern", R.drawable.modern, FONT_ARRAYLIST);
		addImageWithText("Traditional", R.drawable.traditional, FONT_ARRAYLIST);

		// The 12 extras entries are added in this order; several titles hold a "\n" size line like
		// the envelopes.
		addImageWithText("Personalised Guest Name & Address printing package",
				R.drawable.printing_package, EXTRAS_ARRAYLIST);
		addImageWithText("Matching Metallic Envelope", R.drawable.envelope,
				EXTRAS_ARRAYLIST);
		addImageWithText("RSVP Card", R.drawable.rsvp_card, EXTRAS_ARRAYLIST);
		addImageWithText("RSVP Postcard", R.drawable.rsvp_postcard,
				EXTRAS_ARRAYLIST);
		addImageWithText("A7 Wishing Well \n (10.5cm x 7.42cm)",
				R.drawable.a7_wishing_well, EXTRAS_ARRAYLIST);
		addImageWithText("A6 Wishing Well \n (14.85cm x 10.5cm)",
				R.drawable.a6_wishing_well, EXTRAS_ARRAYLIST);
		addImageWithText("PlaceCard", R.drawable.placecard, EXTRAS_ARRAYLIST);
		addImageWithText("PlaceCard with Strip", R.drawable.placecard_and_strip,
				EXTRAS_ARRAYLIST);
		addImageWithText("PlaceCard, Strip & Ribbon",
				R.drawable.placecard_strip_and_ribbon, EXTRAS_ARRAYLIST);
		addImageWithText("PlaceCard, Strip, Ribbon & Embellishment",
				R.drawable.placecard_strip_ribbon_and_emb, EXTRAS_ARRAYLIST);
		addImageWithText("Save the Date Postcard",
				R.drawable.save_the_date_postcard, EXTRAS_ARRAYLIST);
		addImageWithText("Save the Date Card", R.drawable.save_the_date_card,
				EXTRAS_ARRAYLIST);
	}

	/**
	 * Builds a new TextWithImageBean for each call, so no two entries share an object. A null
	 * arrayList makes the add call throw NullPointerException.
	 */
	public static void addImageWithText(String title,
			int drawableId, ArrayList<TextWithImageBean> arrayList) {

		TextWithImageBean textimageBean = new TextWithImageBean();
		textimageBean.setDrawableId(drawableId);
		textimageBean.setTitle(title);
		// New entries are always marked unselected, so a rebuild through addDatainArrayList drops
		// any selection made on the earlier entries.
		textimageBean.setSelect(false);
		// Appends at the end, so an entry's index equals the number of earlier calls for the same
		// list since its last clear.
		arrayList.add(textimageBean);
	}

}
