/*
 * Builds one row per IngredientsModel inside a LinearLayout in the constructor and serves as the
 * click listener for every row. Each click toggles that ingredient in the shopping list held by
 * ChickenbookApplication.DB. A row's icon shows whether the DB already holds its dish and
 * ingredient pair. The model is stored as the view tag so onClick can find it. A tap removes an
 * ingredient that is present, or inserts one that is absent and shows a toast.
 */
package com.velsania.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velsania.mexicanbook.ChickenbookApplication;
import com.velsania.mexicanbook2.R;
import com.velsania.model.IngredientsModel;

import java.util.ArrayList;

public class IngredebtsListAdapter implements OnClickListener {

	public ArrayList<IngredientsModel> data;
	private Activity mContext;

	public IngredebtsListAdapter(Activity context,LinearLayout view, ArrayList<IngredientsModel> data) {
		this.data = data;
		this.mContext = context;

		for (int i = 0; i < data.size(); i++) {
			view.addView(getView(i));
		}
	}

	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	public View getView(int position) {
		LayoutInflater mInflater = (LayoutInflater) this.mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View v = mInflater.inflate(R.layout.listview_thirdpage_innercontent, null);
		TextView mTVItem = v.findViewById(R.id.tv_thirpage_IngredentsdData);
		ImageView mImage = v.findViewById(R.id.lv_thirpage_innerImage);
		mTVItem.setText(data.get(position).ing_name);
		// Icon state is read from the DB only when the row is built. Later DB changes made
		// elsewhere do not redraw it.
		if (ChickenbookApplication.DB.isIncredientsPresent(
				data.get(position).dish_name, data.get(position).ing_name)) {
			mImage.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_ing_selected));
		} else {
			mImage.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_ing));
		}
		// onClick relies on this tag being the row's IngredientsModel.
		v.setTag(data.get(position));
		v.setOnClickListener(this);
		return v;
	}

	@Override
	public void onClick(View view) 
	{
		ImageView mImage = view.findViewById(R.id.lv_thirpage_innerImage);
		IngredientsModel item = (IngredientsModel) view.getTag();
		
		// The DB is checked again on each tap rather than trusting the icon, so the toggle follows
		// the stored state.
		if (ChickenbookApplication.DB.isIncredientsPresent(item.dish_name,item.ing_name)) {
			mImage.setImageDrawable(this.mContext.getResources().getDrawable(
					R.drawable.ic_ing));
			ChickenbookApplication.DB.deleteIncredents(item.dish_name,item.ing_name);
		} else {
			mImage.setImageDrawable(this.mContext.getResources().getDrawable(R.drawable.ic_ing_selected));			
			// Arguments run in the order ingredient name, dish name, dish URL, ingredient text,
			// image. This differs from the (dish, ingredient) order used by the lookup and delete
			// calls.
			ChickenbookApplication.DB.insertIncredents(item.ing_name,
					item.dish_name, item.dish_url, item.getIngredents(), item.image);
			Toast.makeText(
					this.mContext,
					item.getIngredents()+ " "+ "added to shopping list",
					Toast.LENGTH_SHORT).show();
		}

	}

}
