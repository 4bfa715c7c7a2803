/*
 * Shows one saved design image with a title, both read from the fragment arguments "filepath" and
 * "name", and returns to the previous screen through Constants.MYDESIGN_STACK.
 */
package com.telbenex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.telbenex.utils.Constants;
import com.telbenex.utils.FontTextView;
import com.telbenex.utils.TouchImageView;
import com.telbenex.utils.Utils;

import java.io.File;

public class ImageViewFragment extends Fragment{
	FontTextView txtScreenTitle;
	ImageView img_leftarrow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.mydesign_imageview, container, false);
		
		txtScreenTitle = (FontTextView) view.findViewById(R.id.txtScreenTitle);
		// This fallback title is kept only when the fragment has no arguments, and in that case no
		// image is loaded either.
		txtScreenTitle.setText("Detail View");
		Bundle bundle=getArguments();
		TouchImageView touchImageView1=(TouchImageView)view.findViewById(R.id.touchImageView1);
		
		if(bundle!=null){
			txtScreenTitle.setText(bundle.getString("name"));	
			File file=new File(bundle.getString("filepath"));
			touchImageView1.setImageBitmap(Utils.getCompressedBm(file));
		}	
		
		img_leftarrow = (ImageView) view.findViewById(R.id.img_leftarrow);
		img_leftarrow.setVisibility(View.VISIBLE);
		img_leftarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same pop-then-peek step as the other screens: this fragment must be on top, with
				// the screen to return to directly below it.
				Constants.MYDESIGN_STACK.pop();
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.fragmentContent,Constants.MYDESIGN_STACK.peek());
				ft.commit();
			}
		});

		
		return view;
	}
}
