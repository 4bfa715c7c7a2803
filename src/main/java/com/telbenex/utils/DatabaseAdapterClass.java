/*
 * Keeps a local SQLite store of categories and the entries filed under each, creating both tables
 * on first use and rebuilding them when the schema version rises. A caller builds the adapter with
 * a Context, then calls open() so the helper exists and db holds a writable handle. It can then
 * insert rows, read them back as lists of string maps, or delete them. The insert and delete
 * methods use db as it is, while the two readers reopen it through the helper after close(), so
 * open() must run at least once before any other call.
 */
package com.telbenex.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class DatabaseAdapterClass {
	Context context;
	DatabaseHelper	dbHelper;
	/**
	 * Shared by every query; it stays null until open() runs, and after close() it still points at
	 * the closed database until a reader or open() replaces it.
	 */
	public  SQLiteDatabase db;
	private static String tbl_category ="category";
    private static String tbl_category_data ="category_data";
    
    private static String database_name = "Hebrideanlife.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the file; raising it makes
     * onUpgrade run on the next open.
     */
    private static int database_version = 1;

	private static final String CATEGORYID = "category_id";
	private static final String CATEGORYNAME = "category_name";
	private static final String PRODUCTID = "product_id";
	private static final String PRODUCTNAME = "product_name";
	private static final String IMAGE = "image";
	private static final String ADDRESS = "address";
	private static final String DESCRIPTION = "description";
	private static final String WEBSITE = "website";
	private static final String EMAIL = "email";
	private static final String YOUTUBE = "youtube";
	private static final String PHONE = "phone";
	private static final String PINCODE = "pincode";
	private static final String CONTACTPERSON = "contact_person";
	private static final String STARRATING = "star_rating";
	private static final String LATITUDE = "latitude";
	private static final String LONGITUDE = "longitude";
	private static final String CATEGORYTYPE = "category_type";
	private static final String PROPERTYFOR = "property_for";
	private static final String PROPERTYTYPE = "property_type";

    
    
    private static String category_tbl = "Create table " + tbl_category + "(_id integer primary key autoincrement," + 
			CATEGORYID + " text not null," + CATEGORYNAME + " text not null);";
    
    
    /**
     * Every column but category_id may be null, and all values, coordinates and ratings included,
     * are stored as text, so any numeric use needs parsing by the caller.
     */
    private static String category_data_tbl = "Create table " + tbl_category_data + "(_id integer primary key autoincrement," + 
    		CATEGORYID + " text not null," + ADDRESS + " text," + DESCRIPTION + " text," + EMAIL + " text," + PRODUCTID + " text," + 
    		PRODUCTNAME + " text, " + LATITUDE + " text, " + LONGITUDE + " text," + PHONE + " text," + PINCODE + " text," +
    		STARRATING + " text," + WEBSITE + " text," + YOUTUBE + " text," + CONTACTPERSON + " text," + IMAGE + " text," +
    		CATEGORYTYPE + " text," + PROPERTYFOR + " text," + PROPERTYTYPE + " text);";
    
    
    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            // Passing a null CursorFactory gives the default cursors; the file is only created or
            // upgraded when a database handle is first requested.
            super(context, database_name, null, database_version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
			db.execSQL(category_tbl);
			db.execSQL(category_data_tbl);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        	// Both tables are dropped before onCreate rebuilds them, so every stored category and
        	// entry is lost and must be inserted again.
        	db.execSQL("drop table if exists " + tbl_category);
			db.execSQL("drop table if exists " + tbl_category_data);
            onCreate(db);
        }    
    }
    
    public DatabaseAdapterClass(Context ctx) {
        this.context = ctx;
    }
     
    /**
     * The helper is created only once. Each call takes an open handle from it, so open() after
     * close() opens the database again; the query methods reopen through the helper themselves.
     */
    public DatabaseAdapterClass open() throws SQLException {
    	if(dbHelper == null) {
    		dbHelper = new DatabaseHelper(context);
    	}
    	db = dbHelper.getWritableDatabase();
        return this;
    }
     
    public void close() {
        // Closing the helper closes the database it handed out; the helper itself is kept, so
        // later calls can reopen through it.
        if(dbHelper!=null)
        	dbHelper.close();
    }
    
    public long insertCategory(String category_id,String category_name)
    {
		ContentValues category_values = new ContentValues();
		category_values.put(CATEGORYID, category_id);
		category_values.put(CATEGORYNAME, category_name);
		// Returns the new row's _id, or -1 if SQLite rejects the insert, for example when either
		// value is null, since both columns are declared not null.
		return db.insert(tbl_category, null, category_values);
    }

	public long insertCategoryData(String category_id,String address,String description,String email,String product_id,String product_name,String latitude,String longitude,String phone,String pincode,String star_rating,String website,String youtube,String contact_person,String image,String category_type,String property_for,String property_type)
	{
		ContentValues category_values = new ContentValues();
		category_values.put(CATEGORYID, category_id);
		category_values.put(ADDRESS, address);
		category_values.put(DESCRIPTION, description);
		category_values.put(EMAIL, email);
		category_values.put(PRODUCTID, product_id);
		category_values.put(PRODUCTNAME, product_name);
		category_values.put(LATITUDE, latitude);
		category_values.put(LONGITUDE, longitude);
		category_values.put(PHONE, phone);
		category_values.put(PINCODE, pincode);
		category_values.put(STARRATING, star_rating);
		category_values.put(WEBSITE, website);
		category_values.put(YOUTUBE, youtube);
		category_values.put(CONTACTPERSON, contact_person);
		category_values.put(IMAGE, image);
		category_values.put(CATEGORYTYPE, category_type);
		category_values.put(PROPERTYFOR, property_for);
		category_values.put(PROPERTYTYPE, property_type);

		// Null arguments are stored as NULL; only a null category_id breaks the not-null rule, and
		// then the insert returns -1.
		return db.insert(tbl_category_data, null, category_values);
	}
    
	 public ArrayList<HashMap<String,String>> getProducts(String category_id,String categoryTitle)
	 {
		 ArrayList<HashMap<String,String>> productArray = new ArrayList<HashMap<String, String>>();
 
		 // After close() the handle reports not open, so a fresh one is taken from the helper;
		 // this needs dbHelper, so open() must have been called once.
		 if(!db.isOpen())
		 {
			 db = dbHelper.getWritableDatabase();
		 }
		 if(db.isOpen())
		 {
			 // Selection is an exact text match: for "5" it returns rows stored with category_id
			 // "5" but not those stored as "05".
			 Cursor details = db.query(tbl_category_data, null, CATEGORYID+"=?",new String[]{category_id}, null,null, null);
			 if(details!=null)
			 {
				 details.moveToFirst();
				 // The loop runs getCount() times, so an empty result adds nothing even though
				 // moveToFirst() fails on it, and the method returns an empty list.
				 for(int i=0;i<details.getCount();i++)
				 {
					 HashMap<String,String> map = new HashMap<String,String>();
					 // The map keys differ from the column names (product_id becomes "id", phone
					 // becomes "phoneNo"), and contact_person, category_type, property_for,
					 // property_type and category_id are not copied at all.
					 map.put("address", details.getString(details.getColumnIndex(ADDRESS)));
					 map.put("description", details.getString(details.getColumnIndex(DESCRIPTION)));
					 map.put("email", details.getString(details.getColumnIndex(EMAIL)));
					 map.put("id", details.getString(details.getColumnIndex(PRODUCTID)));
					 map.put("latitude", details.getString(details.getColumnIndex(LATITUDE)));
					 map.put("longitude", details.getString(details.getColumnIndex(LONGITUDE)));
					 map.put("image", details.getString(details.getColumnIndex(IMAGE)));
					 map.put("name", details.getString(details.getColumnIndex(PRODUCTNAME)));
					 map.put("phoneNo", details.getString(details.getColumnIndex(PHONE)));
					 map.put("pincode", details.getString(details.getColumnIndex(PINCODE)));
					 map.put("starRating", details.getString(details.getColumnIndex(STARRATING)));
					 map.put("website", details.getString(details.getColumnIndex(WEBSITE)));
					 map.put("youtube", details.getString(details.getColumnIndex(YOUTUBE)));
					 // The same caller-supplied title goes into every map, so each entry carries
					 // its category name without a second query.
					 map.put("category_title", categoryTitle);

					 productArray.add(map);
					 details.moveToNext();
				 }
				 details.close();
			 }
		 }
		 
		 return productArray;
	 }

	 public ArrayList<HashMap<String,String>> getCategories()
	 {
		 ArrayList<HashMap<String,String>> categoreisArray = new ArrayList<HashMap<String, String>>();
 
		 if(!db.isOpen())
		 {
			 db = dbHelper.getWritableDatabase();
		 }
		 if(db.isOpen())
		 {
			 Cursor categories = db.query(tbl_category, null, null,null, null,null, null);
			 if(categories!=null)
			 {
				 categories.moveToFirst();
				 for(int i=0;i<categories.getCount();i++)
				 {
					 HashMap<String,String> map = new HashMap<String,String>();
					 // Unlike getProducts, the keys here are the raw column names category_id and
					 // category_name.
					 map.put(CATEGORYID, categories.getString(categories.getColumnIndex(CATEGORYID)));
					 map.put(CATEGORYNAME, categories.getString(categories.getColumnIndex(CATEGORYNAME)));
					 
					 categoreisArray.add(map);
					 categories.moveToNext();
				 }
				 categories.close();
			 }
		 }

		 return categoreisArray;
	 }
	 
	 public void deleteCategoryTable()
	 {
		 // A null where clause removes every row of the category table; entries in category_data
		 // are left in place.
		 db.delete(tbl_category, null, null);
	 }

	 public void deleteCategoryProductTable(String category_id)
	 {
		 // Removes only the entries whose category_id matches the given text exactly; other
		 // categories' entries stay.
		 db.delete(tbl_category_data, CATEGORYID+"=?", new String[]{category_id});
	 }
}
