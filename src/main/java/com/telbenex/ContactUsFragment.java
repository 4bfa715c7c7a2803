/*
 * Shows the contact screen and turns each form row into a view-or-email choice for one file in a
 * folder in external storage. On creation it asks the host activity to copy its bundled forms into
 * that folder, so the host must be a FragmentTabActivity. Each row's click handler builds the file
 * from that folder and a fixed file name and hands its absolute path to the host's
 * setViewAndEmailDialog. The like button opens a page built by getOpenFacebookIntent.
 */
package com.telbenex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telbenex.utils.FontTextView;

import java.io.File;

public class ContactUsFragment extends Fragment {

	FontTextView txtScreenTitle;
	
	File wedingPicDir;
	/**
	 * These two fields hold the file chosen by the most recent row tap; every handler overwrites
	 * both before using them.
	 */
	String path = "";
	File outFile;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		((FragmentTabActivity)getActivity()).copyAssets();
		
		// This is the same folder that copyAssets writes into, so each row's fixed name must equal
		// an asset file name under forms for the file to exist here. The copy runs on its own
		// thread, so onCreate returns before the copy ends.
		wedingPicDir = new File(Environment.getExternalStorageDirectory(), "Invite Design Studio");
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.contactus, container, false);
		
		txtScreenTitle = (FontTextView) view.findViewById(R.id.txtScreenTitle);
		txtScreenTitle.setText(R.string.tab4);
		
		view.findViewById(R.id.btn_fblike).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				startActivity(getOpenFacebookIntent(getActivity().getApplicationContext()));
			}
		});

		view.findViewById(R.id.txt_Invitation_Order_Process).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				outFile = new File(wedingPicDir, "Invitation Order Process Information.pdf");
				path = outFile.getAbsolutePath();
				((FragmentTabActivity)getActivity()).setViewAndEmailDialog(path);
			}
		});
		view.findViewById(R.id.txt_Place_an_Order).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				outFile = new File(wedingPicDir, "Place an Order Form.doc");
				path = outFile.getAbsolutePath();
				((FragmentTabActivity)getActivity()).setViewAndEmailDialog(path);
			}
		});
		view.findViewById(R.id.txt_Invite_Details_Form).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				outFile = new File(wedingPicDir, "Invite Wedding Details form.xls");
				path = outFile.getAbsolutePath();
				((FragmentTabActivity)getActivity()).setViewAndEmailDialog(path);
			}
		});
		view.findViewById(R.id.txt_Font_Options).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				outFile = new File(wedingPicDir, "font.pdf");
				path = outFile.getAbsolutePath();
				((FragmentTabActivity)getActivity()).setViewAndEmailDialog(path);
			}
		});
		view.findViewById(R.id.txt_Wishing_Well_wording_options).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				outFile = new File(wedingPicDir, "Wishing Well Options.pdf");
				path = outFile.getAbsolutePath();
				((FragmentTabActivity)getActivity()).setViewAndEmailDialog(path);
			}
		});
		view.findViewById(R.id.txt_Invitation_Guest_List).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				outFile = new File(wedingPicDir, "Invitation Guest List - Names & Addresses.xls");
				path = outFile.getAbsolutePath();
				((FragmentTabActivity)getActivity()).setViewAndEmailDialog(path);
				
			}
		});
		
		
		return view;
	}
	/**
	 * Returns a view intent for the app URI when the package lookup succeeds. getPackageInfo
	 * throws when that package is not installed, and the catch then falls back to the web page
	 * address. The context is used only for its package manager.
	 */
	public static Intent getOpenFacebookIntent(Context context) {
	    Intent intent;
		try {
			context.getPackageManager()
			    .getPackageInfo("com.facebook.katana", 0); //Checks if FB is even installed.
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000")); //Trys to make intent with FB's URI
		} catch (Exception e) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExampleInvitePage")); //catches and opens a url to the desired page
		}
		return intent;
	}
}
