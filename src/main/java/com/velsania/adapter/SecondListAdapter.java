/*
 * Binds a list of SecondListModelclass items to home list rows, each showing a name in a custom
 * font and a picture loaded by Universal Image Loader. Recycled rows keep their Holder in the view
 * tag, which is set only when a row is inflated. All image requests share options built in the
 * constructor, with a bundled drawable for loading, an empty URI and failure, plus memory and disk
 * caching. A static listener fades each image URI in only on its first completed load.
 */
package com.velsania.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsania.mexicanbook2.R;
import com.velsania.model.SecondListModelclass;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SecondListAdapter extends BaseAdapter 
{

	 private Activity activity;
	    private ArrayList<SecondListModelclass> data;
	   
	    /**
	     * Static, so each new instance replaces the inflater used by every instance.
	     */
	    private static LayoutInflater inflater=null;
	    private ImageLoadingListener animateFirstListener;
	    private ImageLoader imageLoder;
	  
	    public SecondListAdapter(Activity a, ArrayList<SecondListModelclass> d) {
	        activity = a;
	        data=d;
	        inflater = (LayoutInflater)activity.
	                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        
	        animateFirstListener = new AnimateFirstDisplayListener();
	        
	        // Built once here and reused for every request made in getView.
	        options = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.ic_default_image)
			.showImageForEmptyUri(R.drawable.ic_default_image)
			.showImageOnFail(R.drawable.ic_default_image)
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.build();
	    }

	    public int getCount() {
	        return data.size();
	    }

	    public Object getItem(int position) {
	        return data.get(position);
	    }

	    /**
	     * Every row reports id 0.
	     */
	    public long getItemId(int position) {
	        return 0;
	    }

	    public View getView(int position, View convertView, ViewGroup parent) 
	    {
	    	View vi = convertView;	        
	        SecondListModelclass  s= data.get(position);
	        // Holder creation happens only for fresh rows. Recycled rows already carry one.
	        if(convertView==null){
	        	vi = inflater.inflate(R.layout.home_listitem, null);
	        	Holder holder = new Holder();
		           holder.text =vi.findViewById(R.id.tv_homelistitem_footer);
		           holder.image=vi.findViewById(R.id.img_homelistitem_image);
		           vi.setTag(holder);
			}
			Holder holder = (Holder)vi.getTag();
			holder.position = position;
			// The asset font is loaded again on each bind.
			Typeface custom_font = Typeface.createFromAsset(activity.getAssets(), "fonts/HelveticaNeue_Lt.ttf");
			holder.text.setTypeface(custom_font);
			// s.image must be non-null, because the following test calls equals on it.
			holder.text.setText(s.name);
			
			// the site's placeholder picture is replaced by a bundled drawable
			if(s.image.equals("http://img.food.com/fdc/img/recipe/fdc-default.jpg")){
				ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_default_image, holder.image, options,animateFirstListener);
			}else{
				ImageLoader.getInstance().displayImage(s.image, holder.image, options,animateFirstListener);
			}
			return vi;
	    }
	    class Holder{
	    	private ImageView image;
	    	private TextView text;
	    	private int position;  
	    }
	    
	    DisplayImageOptions defaultOptions;
	    ImageLoader imageLoader;
		DisplayImageOptions options;
		
		
		private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {

			/**
			 * Static and shared by all instances of this adapter. URIs are added once each and
			 * never removed here.
			 */
			static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Failed loads return a null bitmap and are not recorded, so a retry can still
				// fade in.
				if (loadedImage != null) {
					boolean firstDisplay = !displayedImages.contains(imageUri);
					if (firstDisplay) {
						// The fade lasts 500 milliseconds.
						FadeInBitmapDisplayer.animate(view, 500);
						displayedImages.add(imageUri);
					}
				}
			}
		}
		
		
}
