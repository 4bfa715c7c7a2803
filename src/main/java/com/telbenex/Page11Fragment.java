/*
 * Shows a summary and a rendered preview of the design held in FragmentTabActivity.myDesignBean,
 * then lets the user save it as a JPEG and send it on. onCreateView builds a short code such as
 * "DL-C-H" from the envelope and layout names. It uses that code to pick a card layout, fills the
 * card's images from the Constants lists and adds it under linear_page11. Saving draws the card's
 * relative_layout into a bitmap, writes it to a "Wedding Invitation" folder on external storage,
 * and appends the bean to the serialized list kept in preferences under "myDesign". The share,
 * mail and social buttons all read the file field that a successful save sets, so they only act
 * after saving in the same fragment instance.
 */
package com.telbenex;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telbenex.utils.Constants;
import com.telbenex.utils.FontTextView;
import com.telbenex.utils.ObjectSerializer;
import com.telbenex.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The view fields are filled in onCreateView. The file and saveFlag fields carry save state from
 * the save button to the sharing buttons for the life of this instance.
 */
public class Page11Fragment extends Fragment
{
	ImageView img_leftarrow;
	FontTextView txtScreenTitle,row_txt_invite,row_txt_card,row_txt_paper,row_txt_ribbon,
	row_txt_embellishment,row_txt_textoption,row_txt_fontoption,row_txt_extras;
    LinearLayout linear_page11;
    /**
     * Both stay null until the save button runs. If writing fails, file is put back to null so the
     * sharing buttons keep asking for a save.
     */
    File myDir=null,file=null;
    boolean saveFlag=false;
	SharedPreferences spf;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are opened here so spf is ready before any save tap.
		spf=getActivity().getSharedPreferences(Constants.SHARED_PREFRENCE, Context.MODE_PRIVATE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view=inflater.inflate(R.layout.page_11, container, false);
		
		txtScreenTitle=(FontTextView)view.findViewById(R.id.txtScreenTitle);
		txtScreenTitle.setText("Wedding Invitation Preview");
		img_leftarrow=(ImageView)view.findViewById(R.id.img_leftarrow);
		img_leftarrow.setVisibility(View.VISIBLE);
		// Implement click event on back button
		img_leftarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// Set CARD_SAVE_STATE = 0 unless the card has been saved
				if(FragmentTabActivity.CARD_SAVE_STATE != 1)
					FragmentTabActivity.CARD_SAVE_STATE=0;
				
				// Remove last fragment from stack...
				Constants.DESIGNSTUDIO_STACK.pop();
				FragmentTransaction ft=getFragmentManager().beginTransaction();
			    ft.replace(R.id.fragmentContent, Constants.DESIGNSTUDIO_STACK.peek());
			    ft.commit();
			}
		});

		row_txt_invite=(FontTextView)view.findViewById(R.id.row_txt_invite);
		row_txt_card=(FontTextView)view.findViewById(R.id.row_txt_card);
		row_txt_paper=(FontTextView)view.findViewById(R.id.row_txt_paper);
		row_txt_ribbon=(FontTextView)view.findViewById(R.id.row_txt_ribbon);
		row_txt_embellishment=(FontTextView)view.findViewById(R.id.row_txt_embellishment);
		row_txt_textoption=(FontTextView)view.findViewById(R.id.row_txt_textoption);
		row_txt_fontoption=(FontTextView)view.findViewById(R.id.row_txt_fontoption);
		row_txt_extras=(FontTextView)view.findViewById(R.id.row_txt_extras);
		linear_page11=(LinearLayout)view.findViewById(R.id.linear_page11);
		// take string to check which design should be display...
		String inviteName="";
		// C6 is tested before DL, so an envelope name containing both gets "C6-"; a name with
		// neither falls back to "SQ-". For example, an envelope containing "DL" with layout
		// "Card-Horizontal" gives "DL-C-H".
		if((FragmentTabActivity.myDesignBean).getEnvelopeName().contains("C6"))
			inviteName="C6-";
		else if((FragmentTabActivity.myDesignBean).getEnvelopeName().contains("DL"))
			inviteName="DL-";
		else
			inviteName="SQ-";
		// The layout name must be one of these four exact strings. Any other value leaves
		// inviteName as just the prefix, such as "SQ-", which none of the layout choices below
		// match.
		if ((FragmentTabActivity.myDesignBean).getLayoutName().equals("Flat-Horizontal")){
		    inviteName=inviteName+"F-H";
		}else if ((FragmentTabActivity.myDesignBean).getLayoutName().equals("Flat-Vertical")){
		    inviteName=inviteName+"F-V";
		}else if ((FragmentTabActivity.myDesignBean).getLayoutName().equals("Card-Horizontal")){
		    inviteName=inviteName+"C-H";
		}else if ((FragmentTabActivity.myDesignBean).getLayoutName().equals("Card-Vertical")){
		    inviteName=inviteName+"C-V";
		}
		  
		row_txt_invite.setText(inviteName);
		row_txt_card.setText((FragmentTabActivity.myDesignBean).getColorName());
		row_txt_paper.setText((FragmentTabActivity.myDesignBean).getPatternPaperName());
		row_txt_ribbon.setText((FragmentTabActivity.myDesignBean).getRibbonName());
		// An embellishment named "No" is shown as an empty row rather than the word itself.
		if((FragmentTabActivity.myDesignBean).getEmbellishmentName().equals("No"))
			row_txt_embellishment.setText("");
		else
			row_txt_embellishment.setText((FragmentTabActivity.myDesignBean).getEmbellishmentName());
		row_txt_textoption.setText((FragmentTabActivity.myDesignBean).getTextName());
		row_txt_fontoption.setText((FragmentTabActivity.myDesignBean).getFontName());
		// The extras row is filled from the extrasSelected field, not from getExtrasName.
		// getExtrasName only decides whether anything is shown, and null or empty gives a blank
		// row.
		if((FragmentTabActivity.myDesignBean).getExtrasName()!=null && (FragmentTabActivity.myDesignBean).getExtrasName().length() >0 )
			row_txt_extras.setText((FragmentTabActivity.myDesignBean).extrasSelected);
		else
			row_txt_extras.setText("");

		View weddingCardview=null;
		// The upper-case code built above is matched case-insensitively, so "DL-F-V" selects
		// dl_f_v. Each card is inflated with no parent and only gets one when it is added to
		// linear_page11 below.
		if(inviteName.equalsIgnoreCase("c6-f-h"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.c6_f_h, null);
		else if(inviteName.equalsIgnoreCase("c6-f-v"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.c6_f_v, null);
		else if(inviteName.equalsIgnoreCase("c6-c-h"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.c6_c_h, null);
		else if(inviteName.equalsIgnoreCase("c6-c-v"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.c6_c_v, null);
		else if(inviteName.equalsIgnoreCase("dl-f-h"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.dl_f_h, null);
		else if(inviteName.equalsIgnoreCase("dl-f-v"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.dl_f_v, null);
		else if(inviteName.equalsIgnoreCase("dl-c-h"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.dl_c_h, null);
		else if(inviteName.equalsIgnoreCase("dl-c-v"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.dl_c_v, null);
		else if(inviteName.equalsIgnoreCase("sq-f-h"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.sq_f_h, null);
		else if(inviteName.equalsIgnoreCase("sq-f-v"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.sq_f_v, null);
		else if(inviteName.equalsIgnoreCase("sq-c-h"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.sq_c_h, null);
		else if(inviteName.equalsIgnoreCase("sq-c-v"))
			weddingCardview = getActivity().getLayoutInflater().inflate(R.layout.sq_c_h, null);
		
		// Every card layout must contain relative_layout, imgLeft, imgRight, imgCenter and imgPin.
		// The save button captures relative_layout as the picture.
		final RelativeLayout relativeview=(RelativeLayout)weddingCardview.findViewById(R.id.relative_layout);
		ImageView imgLeft=(ImageView)weddingCardview.findViewById(R.id.imgLeft);
		ImageView imgRight=(ImageView)weddingCardview.findViewById(R.id.imgRight);
		ImageView imgCenter=(ImageView)weddingCardview.findViewById(R.id.imgCenter);
		ImageView imgPin=(ImageView)weddingCardview.findViewById(R.id.imgPin);
		
		 // For these eight codes the pattern paper is drawn as imgLeft's image and the card colour
		 // as imgRight's background. For sq-c-h and sq-c-v neither branch runs, so both images
		 // keep whatever their layout sets.
		 if(inviteName.equalsIgnoreCase("c6-f-h") || inviteName.equalsIgnoreCase("c6-f-v") ||  
		   inviteName.equalsIgnoreCase("c6-c-v") || inviteName.equalsIgnoreCase("dl-f-h")  ||
		   inviteName.equalsIgnoreCase("dl-f-v") || inviteName.equalsIgnoreCase("dl-c-v")  ||
		   inviteName.equalsIgnoreCase("sq-f-h") || inviteName.equalsIgnoreCase("sq-f-v")){
		   
		    if(inviteName.equalsIgnoreCase("c6-c-v") || inviteName.equalsIgnoreCase("dl-c-v")){
		     imgLeft.setImageResource(getPatternDrawable((FragmentTabActivity.myDesignBean).getPatternPaperId()));
		     // The colour id is used directly as an index into CARDCOLOR_ARRAYLIST, so it must be
		     // a valid position in that list.
		     imgRight.setBackgroundResource(Constants.CARDCOLOR_ARRAYLIST.get((FragmentTabActivity.myDesignBean).getColorId()).getDrawableId());
		    }
		    else{
		     imgLeft.setImageResource(getPatternDrawable((FragmentTabActivity.myDesignBean).getPatternPaperId()));
		     imgRight.setBackgroundResource(Constants.CARDCOLOR_ARRAYLIST.get((FragmentTabActivity.myDesignBean).getColorId()).getDrawableId());
		    }
		    
		   }else if(inviteName.equalsIgnoreCase("c6-c-h") || inviteName.equalsIgnoreCase("dl-c-h")){
		    imgLeft.setBackgroundResource(Constants.CARDCOLOR_ARRAYLIST.get((FragmentTabActivity.myDesignBean).getColorId()).getDrawableId());
		    imgRight.setImageResource(getPatternDrawable((FragmentTabActivity.myDesignBean).getPatternPaperId()));
		   }
		 
		// A ribbon titled "Red Dots" becomes "red_dots" and is looked up as the drawable
		// "red_dots_strip". getIdentifier returns 0 when no drawable has that name.
		String drawable=Constants.RIBBON_ARRAYLIST.get(FragmentTabActivity.myDesignBean.getRibbonId()).getTitle();
		drawable=drawable.toLowerCase().replace(" ", "_");
		int res = getResources().getIdentifier(drawable+"_strip", "drawable", getActivity().getPackageName());
		imgCenter.setImageResource(res);
		
		
		// Only an empty embellishment name hides the pin. A name of "No" blanks the summary row
		// above but still has length, so the pin here is set from the embellishment id.
		if(FragmentTabActivity.myDesignBean.getEmbellishmentName().length()>0){
			imgPin.setImageResource(Constants.EMBELLISHMENT_ARRAYLIST.get((FragmentTabActivity.myDesignBean).getEmbellishmentId()).getDrawableId());
		}else{
			imgPin.setVisibility(View.GONE);
		}
		
		// The card is attached only after all its images are set, so it first appears fully
		// filled.
		linear_page11.addView(weddingCardview);

		//implement click event on save button... 
		view.findViewById(R.id.txt_btnSave).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				// saveFlag lets saving run once per fragment instance, or again after a failure;
				// later taps do nothing. file is set only here, and the share and mail buttons
				// depend on it.
				if(!saveFlag){
					
					saveFlag=true;
					
					// The previous state is kept so a failed save can restore it instead of
					// leaving the card marked as saved.
					int lastSaveState=FragmentTabActivity.CARD_SAVE_STATE;
					FragmentTabActivity.CARD_SAVE_STATE=1;

					// bm is the view's drawing cache: the card exactly as it is currently laid
					// out, including the images set above.
					relativeview.setDrawingCacheEnabled(true);
					relativeview.buildDrawingCache();
					Bitmap bm = relativeview.getDrawingCache();  	
					String root = Environment.getExternalStorageDirectory().toString();
					myDir = new File(root + "/Wedding Invitation");
					// The result of mkdirs is not checked. If the folder cannot be made, the
					// FileOutputStream below throws and the catch block undoes the save.
					myDir.mkdirs();
					// nextInt(10000) gives 0 to 9999, for example "Image-4821.jpg". A name that an
					// earlier design's file holds is drawn again, so no saved card is overwritten.
					Random generator = new Random();
					int n = 10000;
					n = generator.nextInt(n);
					String fname = "Image-"+ n +".jpg";
					file = new File (myDir, fname);
					while (file.exists()) file = new File (myDir, "Image-"+ generator.nextInt(10000) +".jpg");
					(FragmentTabActivity.myDesignBean).setFinalWeddingCardPath(file.getPath());
					
					if (file.exists ()) file.delete(); 
					try {
					    FileOutputStream out = new FileOutputStream(file);
					    // JPEG quality 90 of 100 keeps most detail at a smaller size than lossless
					    // output.
					    bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
					    out.flush();
					    out.close();
					    // This reads the list already stored under "myDesign" and falls back to a
					    // serialized empty list when the key is absent, so the first save produces
					    // a one-element list. The current bean is appended and the whole list is
					    // written back.
					    Constants.GLOBAL_MYDESIGNBEAN=(ArrayList)ObjectSerializer.deserialize(spf.getString("myDesign",ObjectSerializer.serialize(new ArrayList<>())));
				        Constants.GLOBAL_MYDESIGNBEAN.add(FragmentTabActivity.myDesignBean);
				        SharedPreferences.Editor editor=spf.edit();
				          // If serializing the list fails here, the error is only printed. The
				          // editor still commits without a new value and the saved dialog is still
				          // shown.
				          try{
				           editor.putString("myDesign",ObjectSerializer.serialize(Constants.GLOBAL_MYDESIGNBEAN));
				          }
				          catch (IOException e){
				           e.printStackTrace();
				          }
				          // commit writes synchronously on the UI thread, so the list is stored
				          // before the dialog appears.
				          editor.commit();
				          
					    Utils.showDialog(getActivity(), "Your invitation design has been saved.");
					} 
					catch (Exception e){
					    e.printStackTrace();
					    // Nothing was saved: the next tap tries again, and sharing still asks for a save.
					    saveFlag=false;
					    file=null;
					    FragmentTabActivity.CARD_SAVE_STATE=lastSaveState;
					    (FragmentTabActivity.myDesignBean).setFinalWeddingCardPath("");
					}
				}	  

			}
		});
		
		// Opens a product page in whatever app handles ACTION_VIEW for web addresses.
		view.findViewById(R.id.txt_btnOrder).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.shop.example/order-sample-p-2332.html"));
				startActivity(browserIntent);
			}
		});
		
		// Works like the order button but opens a different product page.
		view.findViewById(R.id.txt_btnRequest).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, 
						Uri.parse("http://www.shop.example/request-quote-refundable-p-2333.html"));
				startActivity(browserIntent);
			}
		});
		

		view.findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(file!=null)
				{
					// Uri.fromFile gives a file: scheme URI pointing at the JPEG on external
					// storage.
					Uri uri=Uri.fromFile(file);     
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_SUBJECT, "Wedding Card");
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent.putExtra(Intent.EXTRA_TEXT, "My Wedding Invitation");
					startActivity(Intent.createChooser(intent, "Share Via:"));
				}else{
					Toast.makeText(getActivity(), 
							"Please save your invitation design to share.", 
							Toast.LENGTH_SHORT).show();
				}
			}
		});	
		
		// This builds the same extras as the share button, but type text/plain limits the chooser
		// to apps that accept plain text, such as mail clients.
		view.findViewById(R.id.btn_mail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(file!=null)
				{
					Uri uri=Uri.fromFile(file);     
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_SUBJECT, "Wedding Card");
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent.putExtra(Intent.EXTRA_TEXT, "My Wedding Invitation");
					startActivity(Intent.createChooser(intent, "Choose App to send email:"));
				}else{
					Toast.makeText(getActivity(), 
							"Please save your invitation design to email.", 
							Toast.LENGTH_SHORT).show();
				}
			}
		});	
		
		
		// Instead of showing a chooser, this targets a single app directly.
		view.findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(file!=null)
				{
					boolean fbAppInstall=false;
					Uri uri=Uri.fromFile(file);     
					Intent intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/*");
					intent.putExtra(Intent.EXTRA_STREAM, uri);
					intent.putExtra(Intent.EXTRA_TEXT, "My Wedding Invitation Design");
					PackageManager pm = v.getContext().getPackageManager();
				    // The query returns every activity that can take this send intent. The loop
				    // picks the first one whose class name contains "facebook", sets it as the
				    // explicit component and starts it, and break stops the search there.
				    List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
				    for (final ResolveInfo app : activityList)
				    {
				        if ((app.activityInfo.name).contains("facebook")) 
				        {
				        	fbAppInstall=true;
				            final ActivityInfo activity = app.activityInfo;
				            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				            intent.addCategory(Intent.CATEGORY_LAUNCHER);
			                intent.setComponent(name);
			                v.getContext().startActivity(intent);
			            break;
				        }
				    }
				    
					// No matching activity was found, so a dialog offers the store listing for the
					// app. The Cancel listener does nothing.
					if (!fbAppInstall)
					{
						Utils.showDialog(getActivity(), 
								"To use this feature please download the "+
								"facebook application from play store.",
								"Download", "Cancel", 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Uri marketUri = Uri.parse("market://details?id=com.facebook.katana");
										Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
										startActivity(marketIntent);
									}
								}, 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
								});
				    }
				}else{
					Toast.makeText(getActivity(), 
							"Please save your invitation design to share on facebook.", 
							Toast.LENGTH_SHORT).show();
				}
			}
		});	
		
		
		// Uses the same first-match search as the Facebook button, but the query uses a text/plain
		// intent.
		view.findViewById(R.id.btn_twitter).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v)
			{
				if(file!=null)
				{
					boolean twitterAppInstall=false;
					Uri uri=Uri.fromFile(file);     
					Intent intent = new Intent(Intent.ACTION_SEND);
					// The intent is queried as plain text with no stream. The image is attached
					// only after a matching activity is found.
					intent.setType("text/plain");
					intent.putExtra(Intent.EXTRA_TEXT, "My Wedding Invitation Design");
					PackageManager pm = v.getContext().getPackageManager();
				    List<ResolveInfo> activityList = pm.queryIntentActivities(intent, 0);
				    for (final ResolveInfo app : activityList)
				    {
				        if ((app.activityInfo.name).contains("twitter")) 
				        {
				        	twitterAppInstall=true;
				            final ActivityInfo activity = app.activityInfo;
				            final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
				            intent.addCategory(Intent.CATEGORY_LAUNCHER);
				            intent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
				            intent.putExtra(Intent.EXTRA_STREAM, uri);
				            // setComponent replaces the class name set just above, so the activity
				            // found by the query is the one started.
				            intent.setComponent(name);
			                v.getContext().startActivity(intent);
			            break;
				        }
				    }
					
					// As with Facebook, finding no match leads to a dialog offering the app's
					// store listing, and Cancel does nothing.
					if (!twitterAppInstall)
					{
						Utils.showDialog(getActivity(), 
								"To use this feature please download the "+
								"twitter application from play store.",
								"Download", "Cancel", 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										Uri marketUri = Uri.parse("market://details?id=com.twitter.android");
										Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
										startActivity(marketIntent);
									}
								}, 
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										
									}
								});
				    }
					
					
				}else{
					Toast.makeText(getActivity(), 
							"Please save your invitation design to share on twitter.", 
							Toast.LENGTH_SHORT).show();
				}
			}
		});	
		
		return view;
	}
	
	/**
	 * Uses the same naming rule as the ribbon strips but with an "_n" suffix: a pattern titled
	 * "Blue Lace" maps to the drawable "blue_lace_n". position must be a valid index into
	 * PATTERN_ARRAYLIST, and the result is 0 when no drawable has that name.
	 */
	public int getPatternDrawable(int position){
		
		String drawable=Constants.PATTERN_ARRAYLIST.get(position).getTitle();
		drawable=drawable.toLowerCase().replace(" ", "_");
		int res = getResources().getIdentifier(drawable+"_n", "drawable", getActivity().getPackageName());
		return res;
	}
}
