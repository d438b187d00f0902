/*
 * Backs a pinned-section list on the ShoppingList fragment, where each IngredientsModel is either
 * a SECTION header naming a dish or an ITEM row naming an ingredient. getView shows the header
 * part or the content part of one shared row layout depending on the entry type. It draws an item
 * struck through, with a different icon, when ChickenbookApplication.DB marks it purchased.
 * Tapping a header opens ThirdPageFragment for that dish, and a long press on an item asks to
 * toggle its purchase flag. Every handler finds its entry through the Holder, including its
 * position, kept as the row's tag.
 */
package com.velsania.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsania.fragment.ShoppingList;
import com.velsania.fragment.ThirdPageFragment;
import com.velsania.mexicanbook.ChickenbookApplication;
import com.velsania.mexicanbook2.R;
import com.velsania.model.IngredientsModel;
import com.hb.views.PinnedSectionListView.PinnedSectionListAdapter;

import java.util.ArrayList;

public class PinnedListAdapter extends BaseAdapter implements PinnedSectionListAdapter,
																				OnClickListener,OnLongClickListener
{
	ShoppingList activity;
	ArrayList<IngredientsModel> Data;
	private static LayoutInflater inflater = null;
	private static final int[] COLORS = new int[] {R.color.green_light,
        R.color.orange_light, R.color.blue_light, R.color.red_light};
    /**
     * Gives the anonymous dialog listeners a reference to the adapter so they can call
     * notifyDataSetChanged.
     */
    final PinnedListAdapter thisAdapter=this;

	/**
	 * activity is a Fragment, and the inflater comes from its host activity. The fragment must
	 * therefore be attached when the adapter is constructed.
	 */
	public PinnedListAdapter(ShoppingList shoppingList,ArrayList<IngredientsModel> d)
	{
		Data=d;
		activity=shoppingList;        
        inflater = (LayoutInflater)activity.getActivity().
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() 
	{
		return Data.size();
	}

	@Override
	public Object getItem(int arg0) 
	{
		return Data.get(arg0);
	}

	@Override
	public long getItemId(int arg0) 
	{
		return 0;
	}

	@Override
	public View getView(int pos, View v, ViewGroup vg) 
	{
    	View vi = v;
		Holder holder;			        
        // For a new row the Holder is filled here but attached as the tag only at the end of the
        // method. A recycled row reuses its tagged Holder.
        if(v==null)
        {
        	vi = inflater.inflate(R.layout.list_item_incredients, null);
        	holder = new Holder();
        	holder.lin_content = vi.findViewById(R.id.lin_list_item_content);
        	holder.lin_heading = vi.findViewById(R.id.lin_list_item_headding);
        	holder.text_heading=vi.findViewById(R.id.tv_list_item_headding);
        	// The font is applied only when a row is first inflated. A recycled row keeps the
        	// typeface it already has.
        	Typeface custom_font = Typeface.createFromAsset(activity.getActivity().getAssets(), "fonts/HelveticaNeue_Lt.ttf");
			holder.text_heading.setTypeface(custom_font);
        	holder.text_content=vi.findViewById(R.id.tv_list_item);
        	holder.imgicon=vi.findViewById(R.id.img_list_item);
        } 
        else
        {
        	holder= (Holder) vi.getTag();
        }
        // Refreshed on every bind because the click handlers look up Data by holder.position, not
        // by the view.
        holder.position = pos;
        if(Data.get(pos).type==IngredientsModel.SECTION)/*Section Headding*/
        {
        	holder.lin_content.setVisibility(View.GONE);
        	holder.lin_heading.setVisibility(View.VISIBLE);
        	holder.text_heading.setText(Data.get(pos).dish_name);        	
        } 
        else
        {
        	if(ChickenbookApplication.DB.isIncredientsPurchased(Data.get(pos).dish_name, Data.get(pos).ing_name)){
        		holder.imgicon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_incnotclick));
        		// ORing sets the strike-through flag, and ANDing with its complement in the other
        		// branch clears it. Otherwise a recycled row would keep a previous item's strike.
        		holder.text_content.setPaintFlags(holder.text_content.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
			}else{
				holder.imgicon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ing_selected));
				holder.text_content.setPaintFlags(holder.text_content.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
			}
        	holder.lin_heading.setVisibility(View.GONE);
        	holder.lin_content.setVisibility(View.VISIBLE);
        	holder.text_content.setText(Data.get(pos).ingredents);
        }
        vi.setOnClickListener(this);
		vi.setOnLongClickListener(this);
		
        // Both listeners set above read this Holder from the tag.
        vi.setTag(holder);
        return vi;
	}

	 @Override
    public int getViewTypeCount() {
        // Two types, so getItemViewType must return values in 0..1. The ListView recycles a row
        // only into a position of the same type.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
    	// A position past the end falls back to the entry before it. For example, with 3 entries,
    	// position 3 returns the type of entry 2. Any position further out, or position 0 on an
    	// empty list, throws again.
    	try{
    		return Data.get(position).type;
    	}catch(IndexOutOfBoundsException iobe)
    	{
            return Data.get(position-1).type;
    	}        
    }

	@Override
	public boolean isItemViewTypePinned(int viewType) 
	{
		// Only section headers stay pinned at the top while scrolling.
		return viewType == IngredientsModel.SECTION;
	}
	
	@Override
	public void onClick(View v) 
	{		
		final Holder holder = (Holder) v.getTag();
		if(Data.get(holder.position).type==IngredientsModel.SECTION)/*Section Headding*/
		{
			Bundle args = new Bundle();
			Fragment fragment = new ThirdPageFragment();
			IngredientsModel s=Data.get(holder.position);			
			// The three keys pass the header's dish URL, image and name to ThirdPageFragment.
			args.putString("item_url",s.dish_url);
			args.putString("item_image_url", s.image);
			args.putString("item_name",s.dish_name);
			fragment.setArguments(args);
			FragmentManager frgManager = activity.getFragmentManager();
			// add keeps the list fragment underneath, and addToBackStack lets Back remove the
			// recipe page. The four animations are enter, exit, pop-enter and pop-exit.
			frgManager.beginTransaction()
			  .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left,R.anim.slide_out_right)
			  .add(R.id.content_frame, fragment).addToBackStack(null).commit();
		}else
		{
			// Tapping a purchased item offers to delete it. Tapping an unpurchased item marks it
			// purchased.
			if(ChickenbookApplication.DB.isIncredientsPurchased(Data.get(holder.position).dish_name,Data.get(holder.position).ing_name))
			{
				AlertDialog.Builder b = new AlertDialog.Builder(activity.getActivity() );
				b.setIcon(android.R.drawable.ic_dialog_alert);
				b.setMessage("Are you sure delete the Incredient?");
				b.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
				    @Override
				    public void onClick(DialogInterface dialog, int whichButton){
				    	// The entry is looked up through holder.position at the moment Yes is
				    	// pressed.
				    	ChickenbookApplication.DB.deleteIncredents(Data.get(holder.position).dish_name,Data.get(holder.position).ing_name);
				    	// Data is replaced with a fresh list from the DB without the deleted
				    	// entry, then observers are notified so visible rows rebind.
				    	Data = ChickenbookApplication.DB.getAllIncredents();
						thisAdapter.notifyDataSetChanged();                            
				    }

				});

				b.setNegativeButton("No", new DialogInterface.OnClickListener() 
				{
				    @Override
				    public void onClick(DialogInterface dialog, int whichButton){
				    	return;
				    }
				}).show();
			}
			else
			{
				// The row is updated in place without waiting for a rebind.
				ChickenbookApplication.DB.toggleIncridentsPurchase(Data.get(holder.position).dish_name, Data.get(holder.position).ing_name);
				holder.imgicon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_incnotclick));
				holder.text_content.setPaintFlags(holder.text_content.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG);
			}
		}
	}

	@Override
	public boolean onLongClick(View v) 
	{		
		final Holder holder = (Holder) v.getTag();
		// Long presses act only on ingredient rows.
		if(Data.get(holder.position).type==IngredientsModel.ITEM)/*Ingredient row*/
		{
			// Both branches below ask for confirmation before toggling the purchase flag. They
			// differ only in how they redraw the row.
			if(ChickenbookApplication.DB.isIncredientsPurchased(Data.get(holder.position).dish_name, Data.get(holder.position).ing_name))
			{
				AlertDialog.Builder b = new AlertDialog.Builder(activity.getActivity() );
				b.setIcon(android.R.drawable.ic_dialog_alert);
				b.setMessage("change to un-purchase?");
				b.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
				    @Override
				    public void onClick(DialogInterface dialog, int whichButton){
				    	holder.imgicon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_ing_selected));
						ChickenbookApplication.DB.toggleIncridentsPurchase(Data.get(holder.position).dish_name, Data.get(holder.position).ing_name);
						holder.text_content.setPaintFlags(holder.text_content.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
				    }
				});
				b.setNegativeButton("No", new DialogInterface.OnClickListener() 
				{
				    @Override
				    public void onClick(DialogInterface dialog, int whichButton){
				    }
				}).show();
				
			}
			else{
				AlertDialog.Builder b = new AlertDialog.Builder(activity.getActivity() );
				b.setIcon(android.R.drawable.ic_dialog_alert);
				b.setMessage("change to un-purchase?");
				b.setPositiveButton("Yes", new DialogInterface.OnClickListener() 
				{
				    @Override
				    public void onClick(DialogInterface dialog, int whichButton){
				    	// Only the icon changes here. The strike-through appears at the row's next
				    	// bind.
				    	holder.imgicon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_incnotclick));
						ChickenbookApplication.DB.toggleIncridentsPurchase(Data.get(holder.position).dish_name, Data.get(holder.position).ing_name);
				    }
				});
				b.setNegativeButton("No", new DialogInterface.OnClickListener() 
				{
				    @Override
				    public void onClick(DialogInterface dialog, int whichButton){
				    }
				}).show();
			}
		}
		// Consumed on ingredient rows, so their tap handler does not run as well; on a header the
		// press still ends as a tap that opens the recipe.
		return Data.get(holder.position).type==IngredientsModel.ITEM;
	}

	/**
	 * Holds the row's views and the Data index it was last bound to.
	 */
	class Holder{
    	TextView text_heading,text_content;
    	ImageView imgicon;
    	int position; 
    	LinearLayout lin_heading,lin_content;
    }
	
}
