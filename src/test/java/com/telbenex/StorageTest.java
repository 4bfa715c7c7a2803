/*
 * Tests the two storage paths. One is ObjectSerializer, which turns an object graph into a string
 * and back, and is checked on a saved-designs list and on inputs it must reject. The other is
 * DatabaseAdapterClass, which keeps categories and their products in separate tables and can
 * reopen itself after close().
 */
package com.telbenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.telbenex.beans.MyDesignBean;
import com.telbenex.utils.DatabaseAdapterClass;
import com.telbenex.utils.ObjectSerializer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {

	@Test
	public void savedDesignsListRoundTripsThroughObjectSerializer() throws Exception {
		MyDesignBean design = new MyDesignBean();
		// Starts from the bean's default member values before the fields that are checked below
		// are set.
		design.setMembersDefaultValue();
		design.setEnvelopeName("DL-Envelope");
		design.setLayoutName("Card-Vertical");
		design.setRibbonId(3);
		// extrasSelected is set as a public field, not through a setter, and is read back the same
		// way.
		design.extrasSelected = "RSVP Card, PlaceCard";
		design.setFinalWeddingCardPath("/sdcard/Wedding Invitation/Image-1.jpg");
		ArrayList<MyDesignBean> saved = new ArrayList<MyDesignBean>();
		saved.add(design);

		// The result of deserialize has to be cast back to the list type, which is why the
		// unchecked warning is suppressed.
		@SuppressWarnings("unchecked")
		ArrayList<MyDesignBean> back = (ArrayList<MyDesignBean>) ObjectSerializer.deserialize(ObjectSerializer.serialize(saved));

		assertEquals(1, back.size());
		assertEquals("DL-Envelope", back.get(0).getEnvelopeName());
		assertEquals("Card-Vertical", back.get(0).getLayoutName());
		assertEquals(3, back.get(0).getRibbonId());
		assertEquals("RSVP Card, PlaceCard", back.get(0).extrasSelected);
		assertEquals("/sdcard/Wedding Invitation/Image-1.jpg", back.get(0).getFinalWeddingCardPath());
	}

	@Test
	public void textThatIsNoSerializedObjectFailsWithIOException() {
		// The three inputs are an empty string, text with characters outside Base64, and valid
		// Base64 that is not a serialized object. Each one must end in an IOException.
		for (String text : new String[] { "", "not base64 !", "aGVsbG8=" }) {
			try {
				ObjectSerializer.deserialize(text);
				// AssertionError is not an IOException, so it escapes the catch and fails the test
				// whenever deserialize returns normally.
				throw new AssertionError("read " + text);
			} catch (IOException expected) {
			}
		}
	}

	@Test
	public void databaseKeepsCategoriesAndTheirProductsUntilDeleted() {
		DatabaseAdapterClass db = new DatabaseAdapterClass(RuntimeEnvironment.getApplication()).open();
		// A positive row id means the insert succeeded.
		assertTrue(db.insertCategory("1", "Venues") > 0);
		assertTrue(db.insertCategory("2", "Florists") > 0);
		db.insertCategoryData("1", "1 Main St", "Garden venue", "a@venue.test", "p1", "Rose Garden", "-33.8", "151.2",
				"0200", "2000", "5", "venue.test", "yt", "Ann", "img.png", "venue", "hire", "garden");
		db.insertCategoryData("2", null, null, null, "p2", "Bloom", null, null, null, null, null, null, null, null, null, null, null, null);
		// A product with a null category id is refused, and the method returns -1.
		assertEquals(-1, db.insertCategoryData(null, null, null, null, "p3", "Orphan", null, null, null, null, null, null, null, null, null, null, null, null));

		assertEquals(2, db.getCategories().size());
		// Categories come back in insertion order, so "Venues" is first.
		assertEquals("Venues", db.getCategories().get(0).get("category_name"));
		// The category name passed in is copied into each product row as category_title.
		ArrayList<HashMap<String, String>> venues = db.getProducts("1", "Venues");
		assertEquals(1, venues.size());
		assertEquals("Rose Garden", venues.get(0).get("name"));
		assertEquals("p1", venues.get(0).get("id"));
		assertEquals("0200", venues.get(0).get("phoneNo"));
		assertEquals("Venues", venues.get(0).get("category_title"));

		// The query methods reopen a closed database through the helper.
		db.close();
		assertEquals(1, db.getProducts("1", "Venues").size());
		// Deleting the products of category 1 must leave the products of category 2 untouched.
		db.deleteCategoryProductTable("1");
		assertEquals(0, db.getProducts("1", "Venues").size());
		assertEquals(1, db.getProducts("2", "Florists").size());
		// Clearing the category table does not touch the product table, so category 2's product is
		// still returned.
		db.deleteCategoryTable();
		assertEquals(0, db.getCategories().size());
		assertEquals(1, db.getProducts("2", "Florists").size());
		db.close();
		// open() returns the adapter itself, so a closed adapter can be reopened and used in one
		// chain.
		assertTrue(db.open().insertCategory("3", "Cakes") > 0);
		db.close();
	}
}
