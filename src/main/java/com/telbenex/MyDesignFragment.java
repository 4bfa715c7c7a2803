/*
 * Lists the user's saved invitation designs, stored as one serialized ArrayList of MyDesignBean
 * under the preference key "myDesign". onStart reloads that list and binds it with
 * MyDesignAdapter; each row shows a short invite code built from the envelope and layout names,
 * the design details and a thumbnail. Row buttons open the full image in ImageViewFragment via
 * Constants.MYDESIGN_STACK, open web pages, share the image file, or delete the design, which
 * rewrites the whole stored list.
 */
package com.telbenex;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.telbenex.beans.MyDesignBean;
import com.telbenex.utils.Constants;
import com.telbenex.utils.FontTextView;
import com.telbenex.utils.ObjectSerializer;
import com.telbenex.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyDesignFragment extends Fragment {

	FontTextView txtScreenTitle;
	ListView listView;
	/**
	 * Null until onStart, then replaced on each start by the list read back from preferences; the
	 * adapter and every row listener read and change this same list.
	 */
	ArrayList<MyDesignBean> myDesignArrayList=null;
	SharedPreferences spf;
	/**
	 * Scratch field rebuilt for each row in getView; listeners must use the per-row copy taken as
	 * rowInviteName, not this field.
	 */
	String inviteName="";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Preferences are opened here so onStart can read them before any row is bound.
		spf = getActivity().getSharedPreferences(Constants.SHARED_PREFRENCE,Context.MODE_PRIVATE);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mydesign, container, false);

		txtScreenTitle = (FontTextView) view
				.findViewById(R.id.txtScreenTitle);
		txtScreenTitle.setText(R.string.tab2);
		listView=(ListView)view.findViewById(R.id.lv_mydesign);
		return view;
	}

	@Override
	public void onStart() {
	    super.onStart();
		try {
			// The empty list is a fallback: it is replaced only if deserialization returns, so on
			// an exception the screen shows no rows. The default passed to getString is a
			// serialized empty list, so a first run with nothing stored also yields an empty list.
			myDesignArrayList =new ArrayList<MyDesignBean>();
			myDesignArrayList.clear();
			myDesignArrayList = (ArrayList<MyDesignBean>) ObjectSerializer.deserialize(spf.getString("myDesign", ObjectSerializer.serialize(new ArrayList<MyDesignBean>())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	    // The layout id passed here is not used for rows; getView inflates row_design itself.
	    MyDesignAdapter myDesignAdapter = new MyDesignAdapter(getActivity(),R.layout.onlineshop, myDesignArrayList);
		listView.setAdapter(myDesignAdapter);
	}
	
	
	class MyDesignAdapter extends ArrayAdapter<MyDesignBean>
	{
	
		public MyDesignAdapter(Context context, int textViewResourceId,
				List<MyDesignBean> objects) {
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// Every row is inflated anew; recycled views are not reused.
			View v = null;
			if (v == null) {
				v = getActivity().getLayoutInflater().inflate(
						R.layout.row_design, null);
			}
		
		FontTextView row_txt_invite = (FontTextView) v.findViewById(R.id.row_txt_invite_design);
		FontTextView row_txt_card = (FontTextView) v.findViewById(R.id.row_txt_card_design);
		FontTextView row_txt_paper = (FontTextView) v.findViewById(R.id.row_txt_paper_design);
		FontTextView row_txt_ribbon = (FontTextView) v.findViewById(R.id.row_txt_ribbon_design);
		FontTextView row_txt_embellishment = (FontTextView) v.findViewById(R.id.row_txt_embellishment_design);
		FontTextView row_txt_textoption = (FontTextView) v.findViewById(R.id.row_txt_text_design);
		FontTextView row_txt_fontoption = (FontTextView) v.findViewById(R.id.row_txt_font_design);
		FontTextView row_txt_extras = (FontTextView) v.findViewById(R.id.row_txt_extras_design);
		ImageView img_content = (ImageView) v.findViewById(R.id.img_content);
	
		// Final so the share and mail listeners below can capture this row's file.
		final File file=new File(myDesignArrayList.get(position).getFinalWeddingCardPath()); 
		// The thumbnail is decoded with the extra 100, 100 arguments, unlike the detail screen,
		// which uses the single-argument form.
		img_content.setImageBitmap(Utils.getCompressedBm(file, 100,100));

		// Invite code: the envelope name picks the prefix by substring, checked in order, so a
		// name containing "C6" wins over "DL" and anything else falls to "SQ-"; the layout name
		// must match exactly to add a suffix. Example: an envelope named "DL Envelope" with layout
		// "Card-Horizontal" gives "DL-C-H", while an unmatched layout leaves just "DL-".
		if(myDesignArrayList.get(position).getEnvelopeName().contains("C6"))
			inviteName="C6-";
		else if(myDesignArrayList.get(position).getEnvelopeName().contains("DL"))
			inviteName="DL-";
		else 
			inviteName="SQ-";
		
		if(myDesignArrayList.get(position).getLayoutName().equals("Flat-Horizontal"))
			inviteName+="F-H";
		else if(myDesignArrayList.get(position).getLayoutName().equals("Flat-Vertical"))	
			inviteName+="F-V";
		else if(myDesignArrayList.get(position).getLayoutName().equals("Card-Horizontal"))
			inviteName+="C-H";
		else if(myDesignArrayList.get(position).getLayoutName().equals("Card-Vertical"))
			inviteName+="C-V";
		
		// Snapshot of this row's code; the inviteName field is overwritten when the next row is
		// bound, so the click listener would otherwise show a later row's code.
		final String rowInviteName = inviteName;
		row_txt_invite.setText(inviteName);
		row_txt_card.setText(myDesignArrayList.get(position).getColorName());
		row_txt_paper.setText(myDesignArrayList.get(position).getPatternPaperName());
		row_txt_ribbon.setText(myDesignArrayList.get(position).getRibbonName());
		
			// An embellishment named "No" is shown as a blank field.
			if(myDesignArrayList.get(position).getEmbellishmentName().equals("No"))
				row_txt_embellishment.setText("");
			else
			row_txt_embellishment.setText(myDesignArrayList.get(position).getEmbellishmentName());
		row_txt_textoption.setText(myDesignArrayList.get(position).getTextName());
		row_txt_fontoption.setText(myDesignArrayList.get(position).getFontName());
		
		// Extras are shown only when getExtrasName is non-null and non-empty; the displayed text
		// then comes from the extrasSelected field.
		if(myDesignArrayList.get(position).getExtrasName()!=null&&myDesignArrayList.get(position).getExtrasName().length()>0)
			row_txt_extras.setText(myDesignArrayList.get(position).extrasSelected);
		else
			row_txt_extras.setText("");
		
			img_content.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Passes the keys ImageViewFragment reads, and pushes it onto MYDESIGN_STACK
				// before replacing, so that its back arrow's pop removes it and peek returns the
				// entry below.
				Bundle bundle=new Bundle();
				bundle.putString("filepath", myDesignArrayList.get(position).getFinalWeddingCardPath());
				bundle.putString("name", rowInviteName);
				ImageViewFragment imgFragment=new ImageViewFragment();
				imgFragment.setArguments(bundle);
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				Constants.MYDESIGN_STACK.push(imgFragment);
				ft.replace(R.id.fragmentContent,imgFragment);
				ft.commit();
			}
		});
		
		v.findViewById(R.id.txt_mydesignbtnOrder).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens a fixed web page with a generic VIEW intent, letting the system pick a
				// browser.
				Intent browserIntent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("http://www.shop.example/order-sample-p-2332.html"));
	                  
	            startActivity(browserIntent);
			}
		});
		
		v.findViewById(R.id.txt_mydesignbtnrequest).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent browserIntent = new Intent("android.intent.action.VIEW", android.net.Uri.parse("http://www.shop.example/request-quote-refundable-p-2333.html"));
	                  
	            startActivity(browserIntent);
			}
		});
		
		v.findViewById(R.id.txt_mydesignbtndelete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
					// Deletion waits for confirmation; the No button does nothing.
					Utils.showDialog(getActivity(), "Are you sure to delete the invitation design?", "Yes", "No", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							
							// The adapter was built on this same list, so removing by the position
							// captured at bind time also shrinks the adapter; the whole list is
							// then serialized back under "myDesign" and committed synchronously
							// before the list view is refreshed.
							myDesignArrayList.remove(position);
							SharedPreferences spf = getActivity().getSharedPreferences(Constants.SHARED_PREFRENCE,Context.MODE_PRIVATE);
							SharedPreferences.Editor editor = spf.edit();
							// If serialization throws, only the trace is printed and commit runs
							// with no pending change, so the stored list keeps the row that was
							// removed on screen.
							try {
								editor.putString("myDesign", ObjectSerializer.serialize(myDesignArrayList));
							} catch (IOException e) {
								e.printStackTrace();
							}
							editor.commit();
							notifyDataSetChanged();
							
						}
					}, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
			}
		});

	v.findViewById(R.id.btn_facebook).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			// Asks the package manager which activities accept an image SEND, then targets the
			// first one whose activity class name contains the word tested below, by setting its
			// component explicitly. When none matches, the flag stays false and a dialog offers to
			// open the matching app store page.
			boolean fbAppInstall =false;
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("image/*");
			intent.putExtra(Intent.EXTRA_STREAM, uri);
			intent.putExtra(Intent.EXTRA_TEXT, "My Wedding Invitation Design");
			List<ResolveInfo> activityList = v.getContext().getPackageManager().queryIntentActivities(intent, 0);
			for (final ResolveInfo app : activityList) {
		        	   if ((app.activityInfo.name).contains("facebook")) {
		        	       fbAppInstall = true;
		        	       final ActivityInfo activity = app.activityInfo;
		                    final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
		                    intent.setComponent(name);
		                    v.getContext().startActivity(intent);
	        	       break;
	        	   }
	        	}
			if(!fbAppInstall){
			Utils.showDialog(getActivity(), "To use this feature please download the facebook application from play store.", "Download", "Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Uri marketUri = Uri.parse("market://details?id=com.facebook.katana");
		            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		            startActivity(marketIntent);
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			}
		}
	});
	
	v.findViewById(R.id.btn_twitter).setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			boolean twitterAppInstall =false;
			Uri uri = Uri.fromFile(file);
			Intent intent = new Intent(Intent.ACTION_SEND);
			// Here the query uses text/plain, and the file stream is attached only once a matching
			// activity is found.
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_TEXT, "My Wedding Invitation Design");
			List<ResolveInfo> activityList = v.getContext().getPackageManager().queryIntentActivities(intent, 0);
			for (final ResolveInfo app : activityList) {
		        	   if ((app.activityInfo.name).contains("twitter")) {
		        	       twitterAppInstall = true;
		        	       final ActivityInfo activity = app.activityInfo;
		                    final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
		                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
		                    intent.setClassName("com.twitter.android", "com.twitter.android.PostActivity");
		                    intent.putExtra(Intent.EXTRA_STREAM,uri);
		                    // setComponent replaces the component set by setClassName just above,
		                    // so the activity started is the one found in the query.
		                    intent.setComponent(name);
		                    v.getContext().startActivity(intent);
	        	       break;
	        	   }
	        	}
			if(!twitterAppInstall){
			Utils.showDialog(getActivity(), "To use this feature please download the twitter application from play store.", "Download", "Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					Uri marketUri = Uri.parse("market://details?id=com.twitter.android");
		            Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
		            startActivity(marketIntent);
				}
			}, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			}
		}
	});

		// Unlike the targeted buttons, this offers a chooser of every app that accepts an image
		// SEND, passing the row file as a file Uri stream.
		v.findViewById(R.id.btn_designshare).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.fromFile(file);
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("image/*");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Wedding Card");
				emailIntent.putExtra(Intent.EXTRA_STREAM,uri);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "My Wedding Invitation");
				startActivity(Intent.createChooser(emailIntent, "Share Via:"));
			}
		});

		// Same payload as the share button but typed text/plain, so the chooser lists apps that
		// accept plain-text sends.
		v.findViewById(R.id.btn_designmail).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.fromFile(file);
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Wedding Card");
				emailIntent.putExtra(Intent.EXTRA_STREAM,uri);
				emailIntent.putExtra(Intent.EXTRA_TEXT, "My Wedding Invitation");
				startActivity(Intent.createChooser(emailIntent, "Choose App to send email:"));
			}
		});
		
		return v;
	}	
	
}
}
