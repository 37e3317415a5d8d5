/*
 * Shows a grid or list of horoscope categories, each row with a name and a loaded image, and opens
 * HoroscopeArticleDetailActivity when a row is tapped. onBindViewHolder fills the row through
 * MyViewHolder.setValues and sets a click listener. On click, the listener rebuilds four parallel
 * lists (ids, descriptions, image URLs, names) from the whole current list, so index i in each
 * refers to the same category. It passes them with the tapped position. setDataList swaps the list
 * and redraws every row.
 */
package com.fenroria.reader.Adapters.Home;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Activities.HoroscopeArticleDetailActivity;
import com.fenroria.reader.ModelsNew.Category.Category.Category;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TfTextView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.util.ArrayList;
import java.util.List;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.MyViewHolder> {

    private final Context context;
    private List<Category> horoscopeList;

    /**
     * These parallel lists are filled only at click time and rebuilt from scratch on each tap, so
     * a list replaced through setDataList is reflected in the next launch.
     */
    ArrayList<String> intentCategoryIdlist;
    ArrayList<String> intentDeslist;
    ArrayList<String> intentImglist;
    ArrayList<String> intentTitlelist;

    public HoroscopeAdapter(Context context, List<Category> list) {
        this.context = context;
        this.horoscopeList = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's context rather than the parent's, and with attachToRoot
        // false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_horoscope, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.setValues(horoscopeList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                intentCategoryIdlist = new ArrayList<>();
                intentDeslist = new ArrayList<>();
                intentImglist = new ArrayList<>();
                intentTitlelist = new ArrayList<>();

                // An empty list leaves all four lists empty, and the activity is still started
                // with them.
                if (horoscopeList != null && horoscopeList.size() > 0) {
                    for (int i = 0; i < horoscopeList.size(); i++) {
                        intentCategoryIdlist.add(horoscopeList.get(i).getCategoryId());
                        intentDeslist.add(horoscopeList.get(i).getCategoryDescription());
                        intentImglist.add(horoscopeList.get(i).getCategoryImageUrl());
                        intentTitlelist.add(horoscopeList.get(i).getCategoryName());
                    }
                }

                Intent horoscopeDetailIntent = new Intent(context, HoroscopeArticleDetailActivity.class);
                // getLayoutPosition is read at click time, so a row rebound to another slot sends
                // its current index, which also indexes the four lists built above.
                horoscopeDetailIntent.putExtra(IntentConstants.ARTICLE_POSITION, holder.getLayoutPosition());
                horoscopeDetailIntent.putStringArrayListExtra(IntentConstants.CATEGORY_IDS, intentCategoryIdlist);
                horoscopeDetailIntent.putStringArrayListExtra(IntentConstants.CATEGORY_DES, intentDeslist);
                horoscopeDetailIntent.putStringArrayListExtra(IntentConstants.HOROSCOPE_IMAGES, intentImglist);
                horoscopeDetailIntent.putStringArrayListExtra(IntentConstants.HOROSCOPE_TITLES, intentTitlelist);
                context.startActivity(horoscopeDetailIntent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return horoscopeList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgHoroscope;
        private TfTextView txtHoroscopeName;
        private ProgressBar progressBar;

        public MyViewHolder(View view) {
            super(view);
            imgHoroscope = view.findViewById(R.id.imgHoroscope);
            txtHoroscopeName = view.findViewById(R.id.txtHoroscopeName);
            progressBar = view.findViewById(R.id.progressBar);
        }

        public void setValues(Category sunsign) {
            txtHoroscopeName.setText(sunsign.getCategoryName());
            Functions.loadImage(context, sunsign.getCategoryImageUrl(), imgHoroscope, progressBar);
        }
    }

    /**
     * Replaces the list reference and calls notifyDataSetChanged, so every row is rebound against
     * the new list.
     */
    public void setDataList(List<Category> horoscopeList) {
        this.horoscopeList = horoscopeList;
        notifyDataSetChanged();
    }
}
