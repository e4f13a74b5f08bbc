/*
 * Holds a grid cell's bitmap and the string resource id of its title, not the text itself; both
 * are fixed at construction.
 */
package com.fenlenex.editor.gymexerciseandworkout;

import android.graphics.Bitmap;

/**
 * One cell of the main grid: its picture and the string resource id of its title.
 */
public class Item {
	private Bitmap image;
	private int title;

	public Item(Bitmap image, int title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public int getTitle() {
		return title;
	}
}
