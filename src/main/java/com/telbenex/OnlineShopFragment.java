/*
 * Shows a list of seven shop entries, each with an icon, a title, an optional description and a
 * URL. Tapping a row opens its URL in a browser, except the third row, which passes the path of an
 * order form on external storage to the hosting activity's view-and-email dialog. The list is
 * rebuilt in onStart, after onCreateView has found the ListView. The adapter and the click
 * listener both index the same arrayList by position.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telbenex.beans.OnlineBean;
import com.telbenex.utils.FontTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class OnlineShopFragment extends Fragment {

	FontTextView txtScreenTitle;
	ListView listView;
	ArrayList<OnlineBean> arrayList = new ArrayList<OnlineBean>();
	/**
	 * wedingPicDir is fixed in onCreate, and outFile is reassigned on every tap of the order row.
	 */
	File wedingPicDir, outFile;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((FragmentTabActivity)getActivity()).copyAssets();
		wedingPicDir = new File(Environment.getExternalStorageDirectory(),"Invite Design Studio");
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.onlineshop, container, false);
		txtScreenTitle = (FontTextView) view.findViewById(R.id.txtScreenTitle);
		txtScreenTitle.setText(R.string.tab3);
		listView = (ListView) view.findViewById(R.id.lv_online);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The "Place an Order" row opens the local order form instead of a web page
				if (position == 2) {

					// Only the path is built here; opening or sending the file is left to the
					// activity's dialog.
					outFile = new File(wedingPicDir, "Place an Order Form.doc");
					String filePath = outFile.getAbsolutePath();
					((FragmentTabActivity)getActivity()).setViewAndEmailDialog(filePath);
				} else {
					// Indexing arrayList by the clicked position works because the adapter is
					// backed by this same list in the same order.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(arrayList.get(position).getUrl()));
					startActivity(browserIntent);					
				}
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Clearing first stops each later onStart from appending a second set of seven rows.
		arrayList.clear();
		addImageWithText("Order a Sample","Aust $9.95 / Rest of the world $14.95",
				R.drawable.icon_orderasample,"http://shop.example/order-sample-p-2332.html");
		addImageWithText("Request a Quote", "($7.95 Refundable*)",
				R.drawable.icon_requestaquote,"http://shop.example/request-quote-refundable-p-2333.html");
		// The empty URL is never read, since position 2 is caught by the click listener; moving
		// this call changes the row's position and breaks that check.
		addImageWithText("Place an Order","", R.drawable.icon_placeaorder,"");
		addImageWithText("D.I.Y kit (Aust only)", "", R.drawable.icon_diykit,"http://shop.example/australian-customers-only-p-2334.html");
		addImageWithText("Semi D.I.Y (Aust only)", "", R.drawable.icon_semidiy,"http://shop.example/semi-australian-customers-only-p-2335.html");
		addImageWithText("Printing package (Aust only)", "", R.drawable.icon_printing,"http://shop.example/printing-package-australian-customers-only-p-2336.html");
		addImageWithText("Supplies (Aust only)", "", R.drawable.icon_supplies,"http://shop.example/paper-card-envelopes-c-270.html");
		// getView inflates its own row layout, so the layout passed here never shapes the rows.
		listView.setAdapter(new OnlineShopAdapter(getActivity(),R.layout.onlineshop, arrayList));
	}

	/**
	 * The order of calls decides each row's list position.
	 */
	public void addImageWithText(String title, String desc, int drawable,String url) {
		OnlineBean onlineBean = new OnlineBean();
		onlineBean.setDrawableId(drawable);
		onlineBean.setTitle(title);
		onlineBean.setDescription(desc);
		onlineBean.setUrl(url);
		arrayList.add(onlineBean);
	}

	class OnlineShopAdapter extends ArrayAdapter<OnlineBean> {
		public OnlineShopAdapter(Context context, int resource,
				List<OnlineBean> objects) {
			super(context, resource, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row is reused and inflated only when none is given.
			if (convertView == null) {
				convertView = getActivity().getLayoutInflater().inflate(
						R.layout.row_onlinelist, null);
			}
			TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);
			TextView txt_desc = (TextView) convertView.findViewById(R.id.txt_desc);
			ImageView img_tool = (ImageView) convertView.findViewById(R.id.img_tool);

			txt_title.setText(arrayList.get(position).getTitle());
			// GONE also removes the space the description would take; the else branch must reset
			// VISIBLE because a recycled row may have been hidden.
			if(arrayList.get(position).getDescription().length()<=0)
			{
				txt_desc.setVisibility(View.GONE);
			}
			else
			{
				txt_desc.setVisibility(View.VISIBLE);
				txt_desc.setText(arrayList.get(position).getDescription());
			}
			img_tool.setImageDrawable(getResources().getDrawable(
					arrayList.get(position).getDrawableId()));
			return convertView;
		}

	}
}
