/*
 * Drives a ten-step card designer: each step fills a ViewFlow carousel with a copy of one option
 * list from Constants, and tapping an image writes that choice into the shared
 * FragmentTabActivity.myDesignBean. The step buttons, the arrows and onClick all route through
 * setDataonStepsclick, while setDataOnArrowPosition moves button_click_position between 0 (home
 * screen) and 11 (hand-off to Page11Fragment). The static FragmentTabActivity.CARD_SAVE_STATE,
 * read when the view is built, decides whether the design restarts from defaults or resumes at
 * step 1. ViewFlowAdapter reads button_click_position and COMMON_ARRAYLIST to draw highlights and
 * record taps, so both are set before the adapter is attached.
 */
package com.telbenex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telbenex.beans.TextWithImageBean;
import com.telbenex.utils.Constants;
import com.telbenex.utils.FontTextView;
import com.telbenex.utils.TouchEffect;
import com.telbenex.utils.Utils;
import com.telbenex.utils.ViewFlow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DesignStudioFragment extends Fragment implements OnClickListener{

	/**
	 * Ten step buttons in step order, plus gallery and home buttons that leave or restart the
	 * flow.
	 */
	Button btn_envelopSize,btn_inviteStyle,btn_inviteLayout,btn_cardColor,btn_patternPaper,btn_ribbon,btn_embellishments,
	btn_textOptions,btn_fontOptions,btn_extras,btn_gallery,btn_home;
	LinearLayout layout_viewflow,layout_home;
	ImageView img_leftviewflow,img_rightviewflow;
	FontTextView txtScreenTitle,txt_steps;
	public ImageView img_leftarrow,img_rightarrow;
	
	/**
	 * Current step: 0 is the home screen and 1 to 10 are the option steps. 11 is reached only when
	 * the right arrow at step 10 passes page11check, and it opens Page11Fragment.
	 */
	int button_click_position = 0;
	/**
	 * Copy of the list shown in the carousel. The adapter is built on this same object, so getView
	 * can index it directly by the adapter's position.
	 */
	public ArrayList<TextWithImageBean> COMMON_ARRAYLIST = new ArrayList<TextWithImageBean>();
	ViewFlowAdapter adapter = null;
	/**
	 * Stored id of the current step's choice, handed to the ViewFlow together with the adapter.
	 */
	int SELECTION = 0;
	ViewFlow viewFlow1;
	
	/**
	 * Step buttons in step order, so index 0 is step 1 and index 9 is step 10.
	 */
	ArrayList<Button> btnArrayList;
	/**
	 * Scratch value for the carousel's next index; it is read again from the ViewFlow on every
	 * image-arrow tap.
	 */
	int nextImagePosition = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_home, container, false);
		
		btn_envelopSize = (Button)view.findViewById(R.id.btn_envelopSize);
		btn_inviteStyle = (Button)view.findViewById(R.id.btn_inviteStyle);
		btn_inviteLayout = (Button)view.findViewById(R.id.btn_inviteLayout);
		btn_cardColor = (Button)view.findViewById(R.id.btn_cardColor);
		btn_patternPaper = (Button)view.findViewById(R.id.btn_patternPaper);
		btn_ribbon = (Button)view.findViewById(R.id.btn_ribbon);
		btn_embellishments = (Button)view.findViewById(R.id.btn_embellishments);
		btn_textOptions = (Button)view.findViewById(R.id.btn_textOptions);
		btn_fontOptions = (Button)view.findViewById(R.id.btn_fontOptions);
		btn_extras = (Button)view.findViewById(R.id.btn_extras);
		txt_steps = (FontTextView) view.findViewById(R.id.txt_steps);
		btn_gallery = (Button)view.findViewById(R.id.btn_gallery);
		viewFlow1 = (ViewFlow)view.findViewById(R.id.viewflow1);
		btn_home = (Button)view.findViewById(R.id.btn_home);
		
		layout_viewflow = (LinearLayout)view.findViewById(R.id.layout_viewflow);
		layout_home = (LinearLayout)view.findViewById(R.id.layout_home);
		img_leftviewflow = (ImageView)view.findViewById(R.id.img_leftviewflow);
		img_rightviewflow = (ImageView)view.findViewById(R.id.img_rightviewflow);
		img_leftarrow = (ImageView)view.findViewById(R.id.img_leftarrow);
		img_rightarrow = (ImageView)view.findViewById(R.id.img_rightarrow);
		txtScreenTitle = (FontTextView)view.findViewById(R.id.txtScreenTitle);
		
		txtScreenTitle.setText(R.string.tab1);
		
		btn_home.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting -1 only matters on the next onCreateView, which will then reset the
				// design. The current choices in myDesignBean are kept, and the flow jumps back to
				// step 1 now.
				FragmentTabActivity.CARD_SAVE_STATE = -1;
				callStep1StartClick();
			}
		});
		
		btn_gallery.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				FragmentTransaction ft = getFragmentManager().beginTransaction();
				GalleryViewFragment galleryViewFragment = new GalleryViewFragment();

				// The fragment is pushed onto the shared DESIGNSTUDIO_STACK before the replace is
				// committed, the same order used when step 11 opens Page11Fragment.
				Constants.DESIGNSTUDIO_STACK.push(galleryViewFragment);
				ft.replace(R.id.fragmentContent, galleryViewFragment);
				ft.commit();
			}
		});
		
		btn_envelopSize.setOnClickListener(this);
		btn_inviteStyle.setOnClickListener(this);
		btn_inviteLayout.setOnClickListener(this);
		btn_cardColor.setOnClickListener(this);
		btn_patternPaper.setOnClickListener(this);
		btn_ribbon.setOnClickListener(this);
		btn_embellishments.setOnClickListener(this);
		btn_textOptions.setOnClickListener(this);
		btn_fontOptions.setOnClickListener(this);
		btn_extras.setOnClickListener(this);
		
		btn_envelopSize.setOnTouchListener(new TouchEffect());
		btn_inviteStyle.setOnTouchListener(new TouchEffect());
		btn_inviteLayout.setOnTouchListener(new TouchEffect());
		btn_cardColor.setOnTouchListener(new TouchEffect());
		btn_patternPaper.setOnTouchListener(new TouchEffect());
		btn_ribbon.setOnTouchListener(new TouchEffect());
		btn_embellishments.setOnTouchListener(new TouchEffect());
		btn_textOptions.setOnTouchListener(new TouchEffect());
		btn_fontOptions.setOnTouchListener(new TouchEffect());
		btn_extras.setOnTouchListener(new TouchEffect());
		
		// The add order must match the step numbers, because setDataOnArrowPosition's case 0
		// treats index 0 as step 1's button.
		btnArrayList = new ArrayList<Button>();
		
		btnArrayList.add(btn_envelopSize);
		btnArrayList.add(btn_inviteStyle);
		btnArrayList.add(btn_inviteLayout);
		btnArrayList.add(btn_cardColor);
		btnArrayList.add(btn_patternPaper);
		btnArrayList.add(btn_ribbon);
		btnArrayList.add(btn_embellishments);
		btnArrayList.add(btn_textOptions);
		btnArrayList.add(btn_fontOptions);
		btnArrayList.add(btn_extras);
		
		// -1 and 1 both start a fresh design. The bean is reset, the step buttons stay disabled
		// until step 1 begins, and only the right arrow is shown so the flow can be started.
		if(FragmentTabActivity.CARD_SAVE_STATE == -1 || FragmentTabActivity.CARD_SAVE_STATE == 1)
		{
			FragmentTabActivity.myDesignBean.setMembersDefaultValue();
			// Clearing affects only this fragment's copy, since COMMON_ARRAYLIST is always a new
			// list built from a Constants list.
			COMMON_ARRAYLIST.clear();
			
			button_click_position = 0;
			SELECTION = 0;
			nextImagePosition = 0;
			
			setAllButtonEnableDisable(false);
			img_leftarrow.setVisibility(View.INVISIBLE);
			img_rightarrow.setVisibility(View.VISIBLE);
			txt_steps.setVisibility(View.GONE);
		}else if (FragmentTabActivity.CARD_SAVE_STATE == 0) {
			
			// 0 resumes the design. The carousel opens on step 1 with the saved envelope id, and
			// every step button shows its hover image as though already chosen.
			callStep1StartClick();
			
			btn_envelopSize.setBackgroundResource(R.drawable.envelope_size_hover);
			btn_inviteStyle.setBackgroundResource(R.drawable.invite_style_hover);
			btn_inviteLayout.setBackgroundResource(R.drawable.invite_layout_hover);
			btn_cardColor.setBackgroundResource(R.drawable.card_colour_hover);
			btn_patternPaper.setBackgroundResource(R.drawable.patterned_paper_hover);
			btn_ribbon.setBackgroundResource(R.drawable.ribbon_hover);
			btn_embellishments.setBackgroundResource(R.drawable.embellishments_hover);
			btn_textOptions.setBackgroundResource(R.drawable.text_options_hover);
			btn_fontOptions.setBackgroundResource(R.drawable.font_options_hover);
			btn_extras.setBackgroundResource(R.drawable.extras_hover);

		}
		
		img_leftarrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// From step 1 or later, the step goes back by one. From step 1 that lands on 0,
				// which resets the bean and returns to the home screen.
				if(button_click_position >= 1){
					setDataOnArrowPosition(true);
				}
				// This is checked after the move, so the same tap that reaches 0 also restores all
				// ten plain button images; a tap while already at 0 just repeats that.
				if(button_click_position == 0)
				{
					btn_envelopSize.setBackgroundResource(R.drawable.envelope_size);
					btn_inviteStyle.setBackgroundResource(R.drawable.invite_style);
					btn_inviteLayout.setBackgroundResource(R.drawable.invite_layout);
					btn_cardColor.setBackgroundResource(R.drawable.card_colour);
					btn_patternPaper.setBackgroundResource(R.drawable.patterned_paper);
					btn_ribbon.setBackgroundResource(R.drawable.ribbon);
					btn_embellishments.setBackgroundResource(R.drawable.embellishments);
					btn_textOptions.setBackgroundResource(R.drawable.text_options);
					btn_fontOptions.setBackgroundResource(R.drawable.font_options);
					btn_extras.setBackgroundResource(R.drawable.extras);
					
				}
			}
		});
		
		img_rightarrow.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// From home, the right arrow starts step 1 instead of stepping, so the position
				// jumps straight from 0 to 1 with the carousel shown.
				if(button_click_position == 0){
					callStep1StartClick();
				}else if(button_click_position <= 9){
					setDataOnArrowPosition(false);
				}
				else if(button_click_position == 10){
					
					// Leaving step 10 requires choices for all nine single-choice steps; extras
					// are not checked. A non-empty message blocks the move and lists the gaps in a
					// dialog.
					String messageString= page11check();
					if(messageString.length()>0)
					{
						AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
						builder1.setTitle("Wedding Invitation");
						builder1.setMessage(messageString);
						builder1.setNeutralButton(android.R.string.ok,
				                new DialogInterface.OnClickListener() {
				                    public void onClick(DialogInterface dialog, int id) {
				                        dialog.dismiss();
				                    }
				                });
						AlertDialog alert11 = builder1.create();
						alert11.show();
					}
					else{
						// Passing validation moves to 11, which opens Page11Fragment.
						setDataOnArrowPosition(false);
					}
				}
			}
		});
		
		img_leftviewflow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				// Starts from the carousel's real current position rather than the last stored
				// value, so any change the ViewFlow made by other means is taken into account.
				nextImagePosition = viewFlow1.getCurrentPosition();
				nextImagePosition--;
				viewFlow1.setSelection(nextImagePosition);
			}
		});
		
		
		img_rightviewflow.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// Same as the left image arrow, but one item forward.
				nextImagePosition = viewFlow1.getCurrentPosition();
				nextImagePosition++;
				viewFlow1.setSelection(nextImagePosition);
			}
		});
		
		return view;
	}

	
	
	@Override
	public void onClick(View view) {

		// Each case jumps straight to a step, so once setAllButtonEnableDisable(true) has enabled
		// the buttons, users can move between steps in any order.
		switch (view.getId()) {

		case R.id.btn_envelopSize:
			setDataonStepsclick(1, getString(R.string.step_1), getString(R.string.step1_title),Constants.ENVELOP_ARRAYLIST,FragmentTabActivity.myDesignBean.getEnvelopeId());
			break;
		case R.id.btn_inviteStyle:
			setDataonStepsclick(2, getString(R.string.step_2), getString(R.string.step2_title),Constants.STYLE_ARRAYLIST,FragmentTabActivity.myDesignBean.getStyleId());
			break;
		case R.id.btn_inviteLayout:

			// Step 3's list depends on step 2: style id 0 shows the flat layouts and any other id
			// shows the folded ones. The same rule is repeated in setDataOnArrowPosition.
			if(FragmentTabActivity.myDesignBean.getStyleId() == 0){
				setDataonStepsclick(3, getString(R.string.step_3), getString(R.string.step3_title),Constants.LAYOUT_FlAT_ARRAYLIST,FragmentTabActivity.myDesignBean.getLayoutId());
			}else{
				setDataonStepsclick(3, getString(R.string.step_3), getString(R.string.step3_title),Constants.LAYOUT_FOLDED_ARRAYLIST,FragmentTabActivity.myDesignBean.getLayoutId());	
			}
			
			break;
		case R.id.btn_cardColor:
			setDataonStepsclick(4, getString(R.string.step_4), getString(R.string.step4_title),Constants.CARDCOLOR_ARRAYLIST,FragmentTabActivity.myDesignBean.getColorId());
			break;
		case R.id.btn_patternPaper:
			setDataonStepsclick(5, getString(R.string.step_5), getString(R.string.step5_title),Constants.PATTERN_ARRAYLIST,FragmentTabActivity.myDesignBean.getPatternPaperId());
			break;
		case R.id.btn_ribbon:
			setDataonStepsclick(6, getString(R.string.step_6), getString(R.string.step6_title),Constants.RIBBON_ARRAYLIST,FragmentTabActivity.myDesignBean.getRibbonId());
			break;
		case R.id.btn_embellishments:
			setDataonStepsclick(7, getString(R.string.step_7), getString(R.string.step7_title),Constants.EMBELLISHMENT_ARRAYLIST,FragmentTabActivity.myDesignBean.getEmbellishmentId());
			break;
		case R.id.btn_textOptions:
			setDataonStepsclick(8, getString(R.string.step_8), getString(R.string.step8_title),Constants.TEXT_ARRAYLIST,FragmentTabActivity.myDesignBean.getTextId());
			break;
		case R.id.btn_fontOptions:
			setDataonStepsclick(9, getString(R.string.step_9), getString(R.string.step9_title),Constants.FONT_ARRAYLIST,FragmentTabActivity.myDesignBean.getFontId());
			break;
		case R.id.btn_extras:
			setDataonStepsclick(10, getString(R.string.step_10), getString(R.string.step10_title),Constants.EXTRAS_ARRAYLIST,FragmentTabActivity.myDesignBean.getExtrasId());
			break;
		default:
			break;
		}
	}
	
	/**
	 * Sets every step button's enabled flag to state. Disabled buttons do not deliver onClick,
	 * which keeps the steps closed while the home screen is shown.
	 */
	public void setAllButtonEnableDisable(boolean state)
	{
		for (int i = 0; i < btnArrayList.size(); i++)
		{
			if(state == true)
			{	    			
				btnArrayList.get(i).setEnabled(true);
			}
			else {	    		
				btnArrayList.get(i).setEnabled(false);
			}
		}
	}
	
	/**
	 * Switches the carousel to one step. It records the step number that getView and the tap
	 * handler branch on, updates the step label and title, and rebuilds the adapter. Every step
	 * change in this fragment goes through here.
	 */
	public void setDataonStepsclick(int btn_position,String stepsText,String titleText,ArrayList<TextWithImageBean> commonList,int selection)
	{
		button_click_position = btn_position;
		txt_steps.setText(stepsText);
		txtScreenTitle.setText(titleText);
		// A new list is copied from commonList, so later clear() calls touch only this copy and
		// never the shared Constants list.
		COMMON_ARRAYLIST = new ArrayList<TextWithImageBean>(commonList);
		SELECTION = selection;
		adapter = new ViewFlowAdapter(getActivity(), R.layout.row_imageview,COMMON_ARRAYLIST);
		Log.d("Selection======", SELECTION+" -----------");
		
		// Passes the stored id for this step along with the new adapter.
		viewFlow1.setAdapter(adapter,SELECTION);
	}

	/**
	 * true moves back one step and false moves forward one, then the new position picks the
	 * screen. For example, at step 4, false gives 5, which loads the patterned-paper list with
	 * getPatternPaperId(). Positions outside 0 to 11 fall to default, so only the counter changes.
	 */
	public void setDataOnArrowPosition(boolean arrowDirection)
	{
		if(arrowDirection == false){
			button_click_position ++;
		}else{
			button_click_position --;
		}
		switch (button_click_position) {
		// Back to home: hides the carousel, resets every choice in myDesignBean and disables the
		// step buttons again.
		case 0:
			layout_viewflow.setVisibility(View.GONE);
			layout_home.setVisibility(View.VISIBLE);
			FragmentTabActivity.myDesignBean.setMembersDefaultValue();
			img_leftarrow.setVisibility(View.GONE);
			txt_steps.setVisibility(View.GONE);
			txtScreenTitle.setText(R.string.tab1);
			btnArrayList.get(0).setSelected(false);
			setAllButtonEnableDisable(false);
			break;
		case 1:
			setDataonStepsclick(1, getString(R.string.step_1), getString(R.string.step1_title),Constants.ENVELOP_ARRAYLIST,FragmentTabActivity.myDesignBean.getEnvelopeId());
			break;
		case 2:
			setDataonStepsclick(2, getString(R.string.step_2), getString(R.string.step2_title),Constants.STYLE_ARRAYLIST,FragmentTabActivity.myDesignBean.getStyleId());
			break;
		case 3:
			
			if(FragmentTabActivity.myDesignBean.getStyleId() == 0){
				setDataonStepsclick(3, getString(R.string.step_3), getString(R.string.step3_title),Constants.LAYOUT_FlAT_ARRAYLIST,FragmentTabActivity.myDesignBean.getLayoutId());
			}else{
				setDataonStepsclick(3, getString(R.string.step_3), getString(R.string.step3_title),Constants.LAYOUT_FOLDED_ARRAYLIST,FragmentTabActivity.myDesignBean.getLayoutId());	
			}
			
			break;
		case 4:
			setDataonStepsclick(4, getString(R.string.step_4), getString(R.string.step4_title),Constants.CARDCOLOR_ARRAYLIST,FragmentTabActivity.myDesignBean.getColorId());
			break;
		case 5:
			setDataonStepsclick(5, getString(R.string.step_5), getString(R.string.step5_title),Constants.PATTERN_ARRAYLIST,FragmentTabActivity.myDesignBean.getPatternPaperId());
			break;
		case 6:
			setDataonStepsclick(6, getString(R.string.step_6), getString(R.string.step6_title),Constants.RIBBON_ARRAYLIST,FragmentTabActivity.myDesignBean.getRibbonId());
			break;
		case 7:
			setDataonStepsclick(7, getString(R.string.step_7), getString(R.string.step7_title),Constants.EMBELLISHMENT_ARRAYLIST,FragmentTabActivity.myDesignBean.getEmbellishmentId());
			break;
		case 8:
			setDataonStepsclick(8, getString(R.string.step_8), getString(R.string.step8_title),Constants.TEXT_ARRAYLIST,FragmentTabActivity.myDesignBean.getTextId());
			break;
		case 9:
			setDataonStepsclick(9, getString(R.string.step_9), getString(R.string.step9_title),Constants.FONT_ARRAYLIST,FragmentTabActivity.myDesignBean.getFontId());
			break;
		case 10:
			setDataonStepsclick(10, getString(R.string.step_10), getString(R.string.step10_title),Constants.EXTRAS_ARRAYLIST,FragmentTabActivity.myDesignBean.getExtrasId());
			break;		
		// Past step 10 the design studio hands off to Page11Fragment. button_click_position stays
		// 11 until onDestroyView resets it.
		case 11:
			FragmentTransaction ft = getFragmentManager().beginTransaction();
			Page11Fragment page11Fragment = new Page11Fragment();

			Constants.DESIGNSTUDIO_STACK.push(page11Fragment);
			ft.replace(R.id.fragmentContent, page11Fragment);
			ft.commit();
			
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		
		// Resets per-view state so a rebuilt view starts at home. CARD_SAVE_STATE and myDesignBean
		// live outside this fragment and are not touched here.
		button_click_position = 0;
		COMMON_ARRAYLIST.clear();
		SELECTION = 0;
		nextImagePosition = 0;
	}

	
	/**
	 * Draws each option of COMMON_ARRAYLIST as an image with a title, highlights the stored choice
	 * for the current step and records taps into myDesignBean.
	 */
	class ViewFlowAdapter extends ArrayAdapter<TextWithImageBean> {

		public ViewFlowAdapter(Context context, int textViewResourceId,
				List<TextWithImageBean> objects) {
			super(context, textViewResourceId, objects);

		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			
			// Reuses the recycled row when one is given, but the findViewById lookups and the
			// listener still run on every bind.
			if(convertView == null){
				convertView = getActivity().getLayoutInflater().inflate(R.layout.row_imageview, null);
			}
			
			LinearLayout container = (LinearLayout) convertView.findViewById(R.id.linearlayout_container);
			
			ImageView img_content = (ImageView)convertView.findViewById(R.id.img_content);
			FontTextView txt_content = (FontTextView)convertView.findViewById(R.id.txt_content);

			// getDrawable is given the bean's resource id, so each entry must carry a valid
			// drawable id.
			img_content.setImageDrawable(getResources().getDrawable(COMMON_ARRAYLIST.get(position).getDrawableId()));
			// Only a 13-entry list shows a title equal to "No" as blank text; lists of any other
			// size print every title as it is.
			if(COMMON_ARRAYLIST.size() == 13){
				if(COMMON_ARRAYLIST.get(position).getTitle().equals("No")){
					txt_content.setText("");
				}else{
					txt_content.setText(COMMON_ARRAYLIST.get(position).getTitle());
				}
			}else{
				txt_content.setText(COMMON_ARRAYLIST.get(position).getTitle());
			}
			
			// A row is highlighted when the step's stored id equals this position and its name is
			// non-empty. The name check keeps an unchosen step from highlighting whatever position
			// its id holds. Rows that fail every branch are set transparent, which clears any
			// highlight left on a recycled row.
			if(button_click_position == 1 && FragmentTabActivity.myDesignBean.getEnvelopeName().length() > 0 && FragmentTabActivity.myDesignBean.getEnvelopeId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 2 && FragmentTabActivity.myDesignBean.getStyleName().length() > 0 && FragmentTabActivity.myDesignBean.getStyleId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 3 && FragmentTabActivity.myDesignBean.getLayoutName().length() > 0 && FragmentTabActivity.myDesignBean.getLayoutId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 4 && FragmentTabActivity.myDesignBean.getColorName().length() > 0  && FragmentTabActivity.myDesignBean.getColorId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 5 && FragmentTabActivity.myDesignBean.getPatternPaperName().length() > 0 && FragmentTabActivity.myDesignBean.getPatternPaperId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 6 && FragmentTabActivity.myDesignBean.getRibbonName().length() >0 && FragmentTabActivity.myDesignBean.getRibbonId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 7 && FragmentTabActivity.myDesignBean.getEmbellishmentName().length() > 0 && FragmentTabActivity.myDesignBean.getEmbellishmentId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 8 && FragmentTabActivity.myDesignBean.getTextName().length() > 0 && FragmentTabActivity.myDesignBean.getTextId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 9 && FragmentTabActivity.myDesignBean.getFontName().length() > 0 && FragmentTabActivity.myDesignBean.getFontId() == position){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}else if(button_click_position == 10 && FragmentTabActivity.myDesignBean.getExtrasName().length() > 0 && Arrays.asList(FragmentTabActivity.myDesignBean.extrasSelectedId.split(", ")).contains(position+"")){
				Utils.setSelectBackgroundColor(container, Color.parseColor("#FAB4B6"));
			}
			else{
				Utils.setSelectBackgroundColor(container, Color.TRANSPARENT); 
			}

			// The listener captures this row's position and is replaced on each bind, so a tap
			// always records the row that is currently shown.
			img_content.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					
					// Records the title and position for the current step and switches that step's
					// button to its hover image to mark it as done.
					if(button_click_position == 1){
						btn_envelopSize.setBackgroundResource(R.drawable.envelope_size_hover);
						
						FragmentTabActivity.myDesignBean.setEnvelopeName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setEnvelopeId(position);
					}
					else if(button_click_position == 2){
						btn_inviteStyle.setBackgroundResource(R.drawable.invite_style_hover);
						
						FragmentTabActivity.myDesignBean.setStyleName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setStyleId(position);
					}
					else if(button_click_position == 3){
						btn_inviteLayout.setBackgroundResource(R.drawable.invite_layout_hover);
						FragmentTabActivity.myDesignBean.setLayoutName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setLayoutId(position);
					}
					else if(button_click_position == 4){
						btn_cardColor.setBackgroundResource(R.drawable.card_colour_hover);
						FragmentTabActivity.myDesignBean.setColorName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setColorId(position);
					}
					else if(button_click_position == 5){
						btn_patternPaper.setBackgroundResource(R.drawable.patterned_paper_hover);
						FragmentTabActivity.myDesignBean.setPatternPaperName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setPatternPaperId(position);
					}
					else if(button_click_position == 6){
						btn_ribbon.setBackgroundResource(R.drawable.ribbon_hover);
						FragmentTabActivity.myDesignBean.setRibbonName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setRibbonId(position);
					
					}else if(button_click_position == 7){
						btn_embellishments.setBackgroundResource(R.drawable.embellishments_hover);
						FragmentTabActivity.myDesignBean.setEmbellishmentName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setEmbellishmentId(position);
					
					}else if(button_click_position == 8){
						btn_textOptions.setBackgroundResource(R.drawable.text_options_hover);
						FragmentTabActivity.myDesignBean.setTextName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setTextId(position);
					
					}else if(button_click_position == 9){
						btn_fontOptions.setBackgroundResource(R.drawable.font_options_hover);
						FragmentTabActivity.myDesignBean.setFontName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setFontId(position);
					
					}else if(button_click_position == 10){
						btn_extras.setBackgroundResource(R.drawable.extras_hover);
						// ExtrasName and ExtrasId always take the last tapped item, even when the
						// toggle below removes that item from the selection.
						FragmentTabActivity.myDesignBean.setExtrasName(COMMON_ARRAYLIST.get(position).getTitle());
						FragmentTabActivity.myDesignBean.setExtrasId(position);
						
						// extras allow multiple choices, kept as comma-separated titles and positions that each click toggles
						if(FragmentTabActivity.myDesignBean.extrasSelected.equalsIgnoreCase(""))
						{	    				
							FragmentTabActivity.myDesignBean.extrasSelectedId = position+"";
							FragmentTabActivity.myDesignBean.extrasSelected = COMMON_ARRAYLIST.get(position).getTitle();
						}
						else{
							// Arrays.asList returns a fixed-size list, so it is copied into an
							// ArrayList to allow the remove below. That remove passes a String, so
							// it removes by value, not by index.
							List<String> selectedIds = new ArrayList<String>(Arrays.asList(FragmentTabActivity.myDesignBean.extrasSelectedId.split(", ")));
							if(!(selectedIds.contains(position+"")))
							{	    						
								// Titles and ids are appended in the same order, so the nth title
								// always pairs with the nth id.
								FragmentTabActivity.myDesignBean.extrasSelected += ", "+COMMON_ARRAYLIST.get(position).getTitle();
								FragmentTabActivity.myDesignBean.extrasSelectedId += ", "+position;
							}
							else
							{	    						
								// Both strings are rebuilt from the remaining positions, so removing
								// the first, a middle or the last entry leaves no stray ", ". For
								// example, ids "0, 2, 5" toggling 2 become "0, 5".
								selectedIds.remove(position+"");
								String titles = "";
								for (String id : selectedIds) {
									// Each remaining id is parsed back into an index into the
									// current list to recover its title, so the ids must be
									// positions in this same extras list.
									titles += (titles.length() > 0 ? ", " : "") + COMMON_ARRAYLIST.get(Integer.parseInt(id)).getTitle();
								}
								FragmentTabActivity.myDesignBean.extrasSelected = titles;
								FragmentTabActivity.myDesignBean.extrasSelectedId = TextUtils.join(", ", selectedIds);
							}
						}
					}
					
					// Redraws every row so the highlight moves to the new choice, or toggles it
					// for extras.
					notifyDataSetChanged();
				}
			});

			return convertView;
		}
	}
	
	/**
	 * Leaves the home screen: shows the carousel, both arrows and the step label, enables the step
	 * buttons and loads step 1 with the saved envelope id.
	 */
	public void callStep1StartClick()
	{
		layout_home.setVisibility(View.GONE);
		layout_viewflow.setVisibility(View.VISIBLE);
		img_leftarrow.setVisibility(View.VISIBLE);
		img_rightarrow.setVisibility(View.VISIBLE);
		txt_steps.setVisibility(View.VISIBLE);
		setAllButtonEnableDisable(true);
		
		setDataonStepsclick(1, getString(R.string.step_1), getString(R.string.step1_title),Constants.ENVELOP_ARRAYLIST,FragmentTabActivity.myDesignBean.getEnvelopeId());
	}
	
	/**
	 * Returns one line for each missing single-choice step, or an empty string when all nine names
	 * are set. For example, with only ribbon and font unset, the result is "Please select ribbon
	 * \nPlease select font".
	 */
	public String page11check()
	{
		String showValidationText="";
		
		if(FragmentTabActivity.myDesignBean.getEnvelopeName().length() == 0){
			// Plain assignment works here because the string starts empty; each later check
			// appends to it.
			showValidationText = "Please select envelope size \n";
		}
		if(FragmentTabActivity.myDesignBean.getStyleName().length() == 0){
			showValidationText += "Please select invitation style \n";
		}
		if(FragmentTabActivity.myDesignBean.getLayoutName().length() == 0){
			showValidationText += "Please select layout \n";
		}
		if(FragmentTabActivity.myDesignBean.getColorName().length() == 0){
			showValidationText += "Please select card colour \n";
		}
		if(FragmentTabActivity.myDesignBean.getPatternPaperName().length() == 0){
			showValidationText += "Please select patterned paper \n";
		}
		if(FragmentTabActivity.myDesignBean.getRibbonName().length() == 0){
			showValidationText += "Please select ribbon \n";
		}
		if(FragmentTabActivity.myDesignBean.getEmbellishmentName().length() == 0){
			showValidationText += "Please select embellishment \n";
		}
		if(FragmentTabActivity.myDesignBean.getTextName().length() == 0){
			showValidationText += "Please select text option\n";
		}if(FragmentTabActivity.myDesignBean.getFontName().length() == 0){
			showValidationText += "Please select font";
		}
		return showValidationText;
		
	}
}
