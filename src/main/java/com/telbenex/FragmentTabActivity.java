/*
 * Hosts four tabs in one frame, and each tab keeps its own fragment stack in a static stack held
 * by Constants. A tab tap calls that tab's goTo method. It shows the top of the tab's stack or,
 * when the stack is empty, creates the tab's root fragment and pushes it. Back pops the current
 * tab's stack and finishes the activity once that stack is empty. The current tab lives in the
 * static mTabState, which both the goTo guards and onBackPressed read. The activity also copies
 * bundled form files to external storage on a background thread and offers a view-or-email dialog
 * for a file path.
 */
package com.telbenex;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.telbenex.beans.MyDesignBean;
import com.telbenex.utils.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FragmentTabActivity extends FragmentActivity {

	FrameLayout frame_content_1;

	Button tab_designStudio, tab_myPortfolio, tab_onlineShop, tab_contactUs;
	
	FragmentManager fm;

	/**
	 * Holds the current tab, one of the four constants below, or 0 for none. It is static, so
	 * onCreate and onDestroy both reset it to 0.
	 */
	public static int mTabState;

	public static final int DESIGNSTUDIO_STATE = 1;
	public static final int MYDESIGN_STATE = 2;
	public static final int ONLINE_STATE = 3;
	public static final int CONTACTUS_STATE = 4;

	/**
	 * Static, so it outlives this activity; onCreate and onDestroy both reset its members to their
	 * defaults.
	 */
	public static MyDesignBean myDesignBean = new MyDesignBean();
	
	/**
	 * Set to -1 whenever a fresh design studio root fragment is created, and again in onDestroy.
	 */
	public static int CARD_SAVE_STATE = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Installed first so that an uncaught exception thrown during the rest of setup already
		// reaches the ExceptionHandler built with this activity.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionHandler( this ));

		setContentView(R.layout.activity_fragment_tab);

		frame_content_1 = (FrameLayout) findViewById(R.id.fragmentContent);
		
		tab_designStudio = (Button) findViewById(R.id.tab_designStudio);
		tab_myPortfolio = (Button) findViewById(R.id.tab_myPortfolio);
		tab_onlineShop = (Button) findViewById(R.id.tab_onlineShop);
		tab_contactUs = (Button) findViewById(R.id.tab_contactUs);
		
		myDesignBean.setMembersDefaultValue();
		Constants.addDatainArrayList();
		
		fm = getSupportFragmentManager();
		// The reset to 0 lets the first goToDesignStudioView pass its guard: 0 differs from
		// DESIGNSTUDIO_STATE, which is 1, and with the stack just cleared the call creates the
		// root fragment. If mTabState were still 1, the call would skip and commit no fragment.
		mTabState = 0;
		
		// To clear stack
		Constants.DESIGNSTUDIO_STACK.clear();
		Constants.MYDESIGN_STACK.clear();
		Constants.ONLINE_STACK.clear();
		Constants.CONTACTUS_STACK.clear();

		// set default
		goToDesignStudioView();
		// goToDesignStudioView never touches the tab buttons, so the selection state is set here
		// and in each tap handler.
		tab_designStudio.setSelected(true);

		tab_designStudio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the current tab again makes the goTo call do nothing, because its guard
				// sees an equal mTabState; only the selection flags are set again.
				goToDesignStudioView();
				tab_designStudio.setSelected(true);
				tab_myPortfolio.setSelected(false);
				tab_onlineShop.setSelected(false);
				tab_contactUs.setSelected(false);
			}
		});
		tab_myPortfolio.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToMyDesignView();
				tab_designStudio.setSelected(false);
				tab_onlineShop.setSelected(false);
				tab_contactUs.setSelected(false);
				tab_myPortfolio.setSelected(true);
			}
		});
		tab_onlineShop.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToOnlineShopView();
				tab_onlineShop.setSelected(true);
				tab_designStudio.setSelected(false);
				tab_myPortfolio.setSelected(false);
				tab_contactUs.setSelected(false);
			}
		});
		tab_contactUs.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				goToContactUsView();
				tab_contactUs.setSelected(true);
				tab_designStudio.setSelected(false);
				tab_myPortfolio.setSelected(false);
				tab_onlineShop.setSelected(false);
			}
		});
	
	}
	/**
	 * Shows the design studio tab. An empty stack gets a new root fragment pushed before the
	 * commit, so the stack's top matches what is shown. A non-empty stack shows its top again,
	 * which keeps the fragment the user last reached in that tab. The other three goTo methods
	 * follow the same pattern.
	 */
	public void goToDesignStudioView(){
		if(mTabState != DESIGNSTUDIO_STATE){
		
			mTabState = DESIGNSTUDIO_STATE;

			if (Constants.DESIGNSTUDIO_STACK.size() <= 0) {

				if (fm != null) {
					CARD_SAVE_STATE = -1;
					FragmentTransaction ft = fm.beginTransaction();
					DesignStudioFragment designStudiofragment = new DesignStudioFragment();
					Constants.DESIGNSTUDIO_STACK.push(designStudiofragment);
					ft.replace(R.id.fragmentContent, designStudiofragment);
					ft.commit();
				}
	
			}else{
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.fragmentContent, Constants.DESIGNSTUDIO_STACK.peek());
				ft.commit();
			}
		}
	}
	
	public void goToMyDesignView(){
		if(mTabState != MYDESIGN_STATE){

			mTabState = MYDESIGN_STATE;

			if (Constants.MYDESIGN_STACK.size() <= 0) {
				if (fm != null) {
					FragmentTransaction ft = fm.beginTransaction();
					MyDesignFragment myDesignFragment = new MyDesignFragment();
					Constants.MYDESIGN_STACK.push(myDesignFragment);
					ft.replace(R.id.fragmentContent, myDesignFragment);
					ft.commit();
				}
			} else {
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.fragmentContent, Constants.MYDESIGN_STACK.peek());
				ft.commit();
			}
		}
	}
	
	public void goToOnlineShopView(){
		if(mTabState != ONLINE_STATE){

			mTabState = ONLINE_STATE;
			
			if (Constants.ONLINE_STACK.size() <= 0) {
				if (fm != null) {
					FragmentTransaction ft = fm.beginTransaction();
					OnlineShopFragment onlineShopFragment = new OnlineShopFragment();
					Constants.ONLINE_STACK.push(onlineShopFragment);
					ft.replace(R.id.fragmentContent, onlineShopFragment);
					ft.commit();
				}
			}

			else {
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.fragmentContent, Constants.ONLINE_STACK.peek());
				ft.commit();
			}
		}
	}
	
	public void goToContactUsView(){
		if(mTabState != CONTACTUS_STATE){
			
			mTabState = CONTACTUS_STATE;

			if (Constants.CONTACTUS_STACK.size() <= 0) {
				if (fm != null) {
					FragmentTransaction ft = fm.beginTransaction();
					ContactUsFragment contactUsfragment = new ContactUsFragment();
					Constants.CONTACTUS_STACK.push(contactUsfragment);
					ft.replace(R.id.fragmentContent, contactUsfragment);
					ft.commit();
				}

			}

			else {
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.fragmentContent, Constants.CONTACTUS_STACK.peek());
				ft.commit();
			}
		}
	}
	
	/**
	 * These fields are static and outlive the activity, so all four stacks, the tab state, the
	 * shared bean, the Constants lists and CARD_SAVE_STATE are reset before a later instance
	 * starts.
	 */
	@Override
	protected void onDestroy() {
		mTabState = 0;
		Constants.DESIGNSTUDIO_STACK.clear();
		Constants.MYDESIGN_STACK.clear();
		Constants.ONLINE_STACK.clear();
		Constants.CONTACTUS_STACK.clear();
		
		myDesignBean.setMembersDefaultValue();
		
		//Clearing data from list
		Constants.ENVELOP_ARRAYLIST.clear();
		Constants.STYLE_ARRAYLIST.clear();
		Constants.LAYOUT_FlAT_ARRAYLIST.clear();
		Constants.LAYOUT_FOLDED_ARRAYLIST.clear();
		Constants.CARDCOLOR_ARRAYLIST.clear();
		Constants.PATTERN_ARRAYLIST.clear();
		Constants.RIBBON_ARRAYLIST.clear();
		Constants.EMBELLISHMENT_ARRAYLIST.clear();
		Constants.TEXT_ARRAYLIST.clear();
		Constants.FONT_ARRAYLIST.clear();
		Constants.EXTRAS_ARRAYLIST.clear();
		Constants.GLOBAL_MYDESIGNBEAN.clear();
		
		CARD_SAVE_STATE = -1;
		
		super.onDestroy();
	}
	
	/**
	 * Only the branch matching mTabState runs. It pops the current top. If a fragment remains,
	 * that fragment is shown; otherwise the activity finishes. Example: the stack [root, detail]
	 * pops detail and shows root, while the stack [root] pops root, is left empty and finishes.
	 * With mTabState 0 no branch runs and back does nothing. Any exception from the pop or the
	 * transaction also finishes the activity.
	 */
	@Override
	public void onBackPressed() {

		try {
			
			if(mTabState == DESIGNSTUDIO_STATE){		
				Constants.DESIGNSTUDIO_STACK.pop();
				if (Constants.DESIGNSTUDIO_STACK.size() > 0) {
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.fragmentContent, Constants.DESIGNSTUDIO_STACK.peek());
					ft.commit();
				}else{
					finish();
				}
			}
			
			if(mTabState == MYDESIGN_STATE){		
				Constants.MYDESIGN_STACK.pop();
				if (Constants.MYDESIGN_STACK.size() > 0) {
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.fragmentContent, Constants.MYDESIGN_STACK.peek());
					ft.commit();
				}else{
					finish();
				}
			}
			
			if(mTabState == ONLINE_STATE){		
				Constants.ONLINE_STACK.pop();
				if (Constants.ONLINE_STACK.size() > 0) {
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.fragmentContent, Constants.ONLINE_STACK.peek());
					ft.commit();
				}else{
					finish();
				}
			}
			
			if(mTabState == CONTACTUS_STATE){		
				Constants.CONTACTUS_STACK.pop();
				if (Constants.CONTACTUS_STACK.size() > 0) {
					FragmentTransaction ft = fm.beginTransaction();
					ft.replace(R.id.fragmentContent, Constants.CONTACTUS_STACK.peek());
					ft.commit();
				}else{
					finish();
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}
	
	/**
	 * strArray receives the absolute paths of the copied forms from copyAssets and is read by
	 * setListDialog. strArray1 holds the labels of whichever dialog was built last.
	 */
	String[] strArray;
	String[] strArray1;
	String filename = "";
	
	/**
	 * Copies the assets under forms into a folder in external storage on a new thread, so the
	 * method returns at once and callers cannot tell when the copy ends. A file of the same name
	 * is overwritten, because FileOutputStream truncates it. Each file is copied on its own: a
	 * failure is logged and the loop moves on to the next file.
	 */
	public void copyAssets() {  
		  
		new Thread (  
		        new Runnable() {  
		            public void run() {  
		            	AssetManager assetManager = getAssets();   
		            	String[] files = null;   
		              try {   
		                  files = assetManager.list("forms");   
		                  strArray = new String[6];   
		              } catch (IOException e) {   
		                  Log.e("tag", "Failed to get asset file list.", e);   
		              }   
		              for(int i=0;i<files.length;i++){  
		            	  filename = files[i];   
		                  InputStream in = null;
		                  OutputStream out = null;
		                  try {   
		                    
		                      in = assetManager.open("forms/"+filename);    
		                      File wedingPicDir = new File(Environment.getExternalStorageDirectory(), "Invite Design Studio");
		                      // mkdirs also creates any missing parent folders. The check runs for
		                      // each file, but the folder is created only while it is missing.
		                      if (!wedingPicDir.isDirectory()) {
								wedingPicDir.mkdirs();
							}
		                      File outFile = new File(wedingPicDir, filename);
		                      out = new FileOutputStream(outFile); 
		                      // The path is recorded before the bytes are copied, so it is stored
		                      // even if the copy then fails.
		                      strArray[i]=outFile.getAbsolutePath(); 
		                      copyFile(in, out);   
		                      in.close();     
		                      out.flush();   
		                      out.close();     
		                  } catch(IOException e) {   
		                      Log.e("tag", "Failed to copy asset file: " + filename, e);   
		                  } finally {
		                      // A failed open, read or write still closes whichever stream was opened.
		                      try { if (in != null) in.close(); } catch (IOException e) { }
		                      try { if (out != null) out.close(); } catch (IOException e) { }
		                  }       
		               } 
		              runOnUiThread(new Runnable() {  
		                    @Override  
		                    public void run() {  
		                    }
		                });  
		              
		            }  
		        }  
		).start();      
		}  
		/**
		 * Streams the data in 1024-byte chunks until read returns -1, writing only the count
		 * actually read so that a short last chunk is not padded. Example: a 2500-byte asset is
		 * written as 1024, 1024 and 452 bytes. Neither stream is closed here; the caller owns
		 * both.
		 */
		private void copyFile(InputStream in, OutputStream out) throws IOException {   
		    byte[] buffer = new byte[1024];  
		    int read;  
		    while((read = in.read(buffer)) != -1){  
		      out.write(buffer, 0, read);  
		    }  
		}  
		/**
		 * Lists the copied forms by file name only: each label is the text after the last slash,
		 * so /a/b/font.pdf shows as font.pdf. Labels and paths share indices, so the tapped
		 * position picks the full path passed to the view-or-email dialog.
		 */
		private void setListDialog(){
			 strArray1 = new String[strArray.length];  
			  
			    for(int i=0;i<strArray.length;i++){  
			          
			        strArray1[i] = strArray[i].substring(strArray[i].lastIndexOf("/")+1);  
			    }  
			    AlertDialog.Builder builder = new AlertDialog.Builder(this);  
			    builder.setTitle("Select:");  
			    builder.setItems(strArray1, new DialogInterface.OnClickListener() {  
			        @Override  
			        public void onClick(DialogInterface dialog, int which) {  
			             setViewAndEmailDialog(strArray[which]);    
			        }  
			    });  
			    builder.show();
		}
		/**
		 * View chooses the MIME type from path text, checked in this order: ".xls" gives Excel,
		 * ".pdf" gives PDF, ".doc" gives Word. Any other path does nothing. Each branch handles a
		 * missing viewer; only the PDF branch checks that the file exists.
		 */
		public void setViewAndEmailDialog(final String path){
			// The click handler matches these labels by their text, so renaming one means changing
			// the matching contains check too.
			strArray1 = new String[3];  
			strArray1[0]="View";
			strArray1[1]="Email";
			strArray1[2] = "Cancel";  
			AlertDialog.Builder builder = new AlertDialog.Builder(this);  
		    builder.setTitle("Select:");  
		    builder.setItems(strArray1, new DialogInterface.OnClickListener() {  
		        
		        @Override  
		        public void onClick(DialogInterface dialog, int which) {  
		        	  if(strArray1[which].contains("View")){
		        		  // The check uses contains rather than endsWith, so a name such as
		        		  // book.xlsx also matches here.
		        		  if(path.contains(".xls")){
		        			  Intent intent = new Intent(Intent.ACTION_VIEW);
		        			  Uri data = Uri.fromFile(new File(path));
		        			  System.out.println("-----------"+strArray[0]);
		        			  intent.setDataAndType(data, "application/vnd.ms-excel"); 
		        			  try {
		        			      startActivity(intent);
		        			  } catch (ActivityNotFoundException e) {
		        			      Toast.makeText(FragmentTabActivity.this, "No Viewer Application Found", Toast.LENGTH_SHORT).show();
		        			  }
		        			  
		        		  }else if(path.contains(".pdf")){
		        			  File file = new File(path);  
		        			    try {  
		        			        if (file.exists()) {  
		        			            Uri path = Uri.fromFile(file);  
		        			            Intent objIntent = new Intent(Intent.ACTION_VIEW);  
		        			            objIntent.setDataAndType(path, "application/pdf");  
		        			            objIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  
		        			            startActivity(objIntent);  
		        			        } else {  
		        			            Toast.makeText(FragmentTabActivity.this, "File NotFound", Toast.LENGTH_SHORT).show();  
		        			        }  
		        			    } catch (ActivityNotFoundException e) {  
		        			        Toast.makeText(FragmentTabActivity.this, "No Viewer Application Found", Toast.LENGTH_SHORT).show();  
		        			    } catch (Exception e) {  
		        			        e.printStackTrace();  
		        			    } 
		        			  
		        		  }else if (path.contains(".doc")) {
		        			  Intent intent = new Intent(Intent.ACTION_VIEW);
		        			  Uri data = Uri.fromFile(new File(path));
		        			  intent.setDataAndType(data, "application/msword");  
		        			  try {
		        			      startActivity(intent);
		        			  } catch (ActivityNotFoundException e) {
		        			      Toast.makeText(FragmentTabActivity.this, "No Viewer Application Found", Toast.LENGTH_SHORT).show();
		        			  }
						}
		        		 
		        	  }else if(strArray1[which].contains("Email")){
		        		  // Shares the file as a stream extra through a chooser. The type is
		        		  // text/plain whatever the file's extension is.
		        		  Intent intent = new Intent (android.content.Intent.ACTION_SEND); 
		        		  intent.setType("text/plain"); 
		        		  intent.putExtra (android.content.Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
		        		  startActivity (Intent.createChooser(intent, "Choose App to send email:"));  
		        	  }else if(strArray1[which].contains("Cancel")){
		        		  
		        	  }  
		        }  
		    });  
		    builder.show(); 
		}
}
