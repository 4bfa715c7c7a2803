/*
 * Shows a fixed gallery of sample invitations as a list, each row holding a title, a description
 * and a drawable. onStart rebuilds the shared arrayList through addImageWithText and hands it to a
 * fresh GalleryAdapter, whose getView reads rows from that same list by position. The back arrow
 * leaves the screen through Constants.DESIGNSTUDIO_STACK: it pops the top entry and shows the one
 * now on top.
 */
package com.telbenex;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenex.beans.OnlineBean;
import com.telbenex.utils.Constants;
import com.telbenex.utils.FontTextView;

import java.util.ArrayList;
import java.util.List;

public class GalleryViewFragment extends Fragment {

	FontTextView txtScreenTitle;
	ImageView img_leftarrow;
	ListView listView;
	/**
	 * Backing list for the adapter; getView indexes this field directly, so it must stay the same
	 * list the adapter was built with.
	 */
	ArrayList<OnlineBean> arrayList=new ArrayList<OnlineBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.onlineshop, container, false);

		txtScreenTitle = (FontTextView) view
				.findViewById(R.id.txtScreenTitle);
		txtScreenTitle.setText(R.string.gallery);
		img_leftarrow = (ImageView) view
				.findViewById(R.id.img_leftarrow);
		img_leftarrow.setVisibility(View.VISIBLE);
		img_leftarrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Pop removes this screen's entry, then peek shows the entry beneath without
				// removing it, so that entry stays current on the stack; the stack needs at least
				// two entries here, with this fragment on top.
				Constants.DESIGNSTUDIO_STACK.pop();
				FragmentTransaction ft = getFragmentManager().beginTransaction();
				ft.replace(R.id.fragmentContent,Constants.DESIGNSTUDIO_STACK.peek());
				ft.commit();
			}
		});
		
		listView=(ListView)view.findViewById(R.id.lv_online);
		listView.setBackgroundColor(Color.TRANSPARENT);
		
		return view;
	}

	@Override
	public void onStart() {
	    super.onStart();
	    // onStart runs each time the fragment becomes visible again, so clearing first keeps the
	    // list at 13 rows instead of growing to 26, 39 and so on.
	    arrayList.clear();
		addImageWithText("C6 – F – H Invitation","Silver card / Silver Florentine paper / Burgundy ribbon / no embellishment",R.drawable.c6_f_h_invitation2);
		addImageWithText("C6 – F – H Invitation","Silver card / Silver Pebble paper / Black ribbon / Diamond buckle",R.drawable.c6_f_h_invitation);
		addImageWithText("C6 – C – H Invitation","Ivory card / Ivory Pebble paper / Ivory ribbon / no embellishment",R.drawable.c6_c_h_invitation);
		addImageWithText("C6 – C – H Invitation","Gold card / Ivory Bloom paper / Tan ribbon / Round Ivory cluster",R.drawable.c6_c_h_invitation2);
		addImageWithText("DL – F – H Invitation","White card / White Pebble paper / Turquoise ribbon / no embellishment",R.drawable.dl_f_h_invitation);
		addImageWithText("DL – F – H Invitation","White card / Pewter Bloom paper / Black ribbon / no embellishment",R.drawable.dl_f_h_invitation2);
		addImageWithText("DL – C – H Invitation","Gold card / Pewter Bloom paper / Fuchsia ribbon / no embellishment",R.drawable.dl_c_h_invitation);
		addImageWithText("DL – C – H Invitation","Silver card / Silver Grace paper / Navy Blue ribbon / no embellishment",R.drawable.dl_c_h_invitation2);
		addImageWithText("Sq – F – H Invitation","Silver card / Midnight Enchantment paper / Fuchsia ribbon / Square buckle",R.drawable.sq_f_h_invitation2);
		addImageWithText("Sq – F – V Invitation","Ivory card / Boudoir paper / Black ribbon / Heart buckle",R.drawable.sq_f_v_invitation);
		addImageWithText("Sq – F – H Invitation","White card / Flourish Hearts – Silver paper / no ribbon / no embellishment",R.drawable.sq_f_h_invitation3);
		addImageWithText("Sq – F – H Invitation","Ivory card / Ivory Pebble paper / Ivory ribbon / Square Ivory cluster",R.drawable.sq_f_h_invitation);
		addImageWithText("Sq – C – H Invitation","Ivory card / Ivory Bloom paper / Peach ribbon / Round Ivory cluster",R.drawable.sq_c_h_invitation);
		
		// A new adapter is built on each onStart; the layout id given to it is not the row layout,
		// since getView inflates row_galleryview itself.
		GalleryAdapter galleryAdapter = new GalleryAdapter(getActivity(),
				R.layout.onlineshop, arrayList);
		listView.setAdapter(galleryAdapter);
	}
	
	/**
	 * Appends one row, and call order sets row order.
	 */
	public void addImageWithText(String title,String description,int drawableId)
	{
		OnlineBean onlineBean =new OnlineBean();
	
		onlineBean.setDrawableId(drawableId);
		onlineBean.setTitle(title);
		onlineBean.setDescription(description);
		arrayList.add(onlineBean);
	}
	
	class GalleryAdapter extends ArrayAdapter<OnlineBean>
	{
	
		public GalleryAdapter(Context context, int textViewResourceId,
				List<OnlineBean> objects) {
			super(context, textViewResourceId, objects);
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// A recycled row is reused and only a missing one is inflated; every field below is
			// reset on each call, so a reused row never shows stale values.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.row_galleryview, null);
			}

			TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			TextView txt_desc = (TextView) convertView.findViewById(R.id.txt_desc);
			ImageView img_content = (ImageView) convertView.findViewById(R.id.img_content);
			
			txt_title.setText(arrayList.get(position).getTitle());
			txt_desc.setText(arrayList.get(position).getDescription());
			// The drawable id stored by addImageWithText is resolved through the fragment's
			// resources for this row.
			img_content.setImageDrawable(getResources().getDrawable(arrayList.get(position).getDrawableId()));
			
			return convertView;
		}
	}

}
