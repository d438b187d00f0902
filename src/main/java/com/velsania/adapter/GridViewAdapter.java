/*
 * Adapts an ArrayList of OurRecipes to grid cells, each showing one image that Universal Image
 * Loader loads from the item's image URI. Cells are recycled through a Holder kept in the view
 * tag. All loads share field-initialised DisplayImageOptions that use a bundled placeholder and
 * memory and disk caching. A static listener fades an image in only on the first completed load of
 * its URI.
 */
package com.velsania.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.velsania.mexicanbook2.R;
import com.velsania.model.OurRecipes;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GridViewAdapter extends BaseAdapter
{
	private Activity activity;	
	private ArrayList<OurRecipes> data;
	/**
	 * Static and overwritten by each constructor, so every instance uses the latest adapter's
	 * inflater.
	 */
	private static LayoutInflater inflater=null;
	private ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	DisplayImageOptions defaultOptions;
	ImageLoader imageLoader;
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.ic_default_image)
	.showImageForEmptyUri(R.drawable.ic_default_image)
	.showImageOnFail(R.drawable.ic_default_image)
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.considerExifParams(true)
	.build();

	public ArrayList<OurRecipes> getData() {
		return data;
	}

	/**
	 * Replaces the backing list without notifying observers. A visible grid keeps its old cells
	 * until notifyDataSetChanged is called.
	 */
	public void setData(ArrayList<OurRecipes> data) {
		this.data = data;
	}

	public GridViewAdapter(Activity a, ArrayList<OurRecipes> d) 
	{
		activity = a;
		data=d;
		inflater = (LayoutInflater)activity.
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	public int getCount() {
		return data.size();
	}

	public OurRecipes getItem(int position) 
	{
		return data.get(position);	
	}

	public long getItemId(int arg0) 
	{		
		// All cells share id 0.
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) 
	{		
		View vi = convertView;
		OurRecipes s= data.get(position);
		// Only fresh cells get a new Holder. Recycled cells reuse the one already in their tag.
		if(convertView==null){
			vi = inflater.inflate(R.layout.our_recipie_apps_adapter, null);
			Holder holder = new Holder();

			holder.image=vi.findViewById(R.id.img_ourrecipie_sliderhome);
			vi.setTag(holder);
		}

		Holder holder = (Holder)vi.getTag();		
		holder.position = position;
		// Every bind requests the image again. A null or empty s.image shows the
		// showImageForEmptyUri placeholder, and a failed load shows the showImageOnFail one.
		ImageLoader.getInstance().displayImage(s.image, holder.image, options,animateFirstListener);

		return vi;
	}

	class Holder{		
		private ImageView image;		
		private int position;
	}
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

		/**
		 * Shared by all instances. It holds each URI that has already faded in once.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// A null bitmap is skipped, so a later successful load of that URI can still animate.
			if (loadedImage != null) {
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(view, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}
}
