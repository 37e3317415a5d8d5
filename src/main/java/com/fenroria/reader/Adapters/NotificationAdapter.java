/*
 * Lists notification articles on a timeline; each row shows the title, a formatted creation date
 * and an image. Row view types come from TimelineView, and each new holder receives its type and
 * fixes its line style once. Tapping a row rebuilds the article and category id lists from the
 * whole notification list and opens the article details screen at that row's index.
 */
package com.fenroria.reader.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenroria.reader.Api.ApiConstant;
import com.fenroria.reader.ModelsNew.Category.Article.Article;
import com.fenroria.reader.R;
import com.fenroria.reader.UIElements.TimelineView;
import com.fenroria.reader.Utilities.Functions;
import com.fenroria.reader.Utilities.IntentConstants;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyViewHolder> {

    private final Context context;
    private List<Article> notificationList;
    private String categoryTitle;
    /**
     * Matching lists rebuilt on each tap: entry i holds the ids of notificationList item i, as
     * strings.
     */
    ArrayList<String> intentArticleIdList;
    ArrayList<String> intentCategoryIdList;


    public NotificationAdapter(Context context, String categoryTitle, List<Article> notificationList) {
        this.context = context;
        this.notificationList = notificationList;
        this.categoryTitle = categoryTitle;
    }

    //creating real data ids list

    private void compileIntentList() {
        // Both lists are recreated on every call, so they match the list held at tap time,
        // including one set later by setDataList. A null or empty list gives two empty lists.
        intentArticleIdList = new ArrayList<>();
        intentCategoryIdList = new ArrayList<>();
        if (notificationList != null && notificationList.size() > 0) {
            for (int i = 0; i < notificationList.size(); i++) {
                intentArticleIdList.add(String.valueOf(notificationList.get(i).getArticleId()));
                intentCategoryIdList.add(String.valueOf(notificationList.get(i).getCategoryId()));
            }
        }
    }


    /**
     * viewType here is the TimelineView type from getItemViewType, and the holder uses it for its
     * line.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new MyViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        final Article notification = notificationList.get(position);
        holder.txtNotificationName.setText(Functions.fromHtml(notification.getTitle()));
        // createdDate is a count of seconds stored as a string. Multiplying by 1000L makes the
        // product a long; an int product would overflow once the seconds passed 2,147,483.
        // Integer.parseInt throws NumberFormatException for a value that is not a number.
        Date date = new Date((Integer.parseInt(notification.getCreatedDate()) * 1000L));
        // format of the date
        SimpleDateFormat jdf = new SimpleDateFormat("EEE, dd MMM yyyy ");
        // Dates are always shown in the fixed GMT-4 zone, whatever zone the device uses.
        jdf.setTimeZone(TimeZone.getTimeZone("GMT-4"));
        String java_date = jdf.format(date);
        holder.txtTime.setText(" " + java_date);

        Functions.loadImage(context, notification.getLargeImageUrl(), holder.imgNotification, holder.progressBar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                compileIntentList();
                String imageURL = notification.getThumbImage();
                String articleTitle = notification.getTitle();
                boolean isMediaArticle = ApiConstant.isMediaArticle(notification.getFlag());
                // The position is passed unchanged because this list has no header row. It equals
                // the index of this article's ids in the lists just built.
                IntentConstants.goToArticleDetails(context, true, isMediaArticle, categoryTitle, articleTitle, position, imageURL, intentArticleIdList, intentCategoryIdList);


            }
        });
    }

    /**
     * The type depends on both the position and the item count, so RecyclerView reuses a holder
     * only for a row that needs the same line style.
     */
    @Override
    public int getItemViewType(int position) {

        // The row's line type follows its position: the first and last rows get the end caps.
        return TimelineView.getTimeLineViewType(position, getItemCount());

    }


    @Override
    public int getItemCount() {

        // A null list counts as empty, so the adapter can be created before any data arrives.
        return notificationList != null ? notificationList.size() : 0;
    }

    public void setDataList(List<Article> notificationList) {
        this.notificationList = notificationList;
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgNotification;
        private TextView txtNotificationName;
        private TextView txtTime;
        private ProgressBar progressBar;
        private TimelineView mTimelineView;


        public MyViewHolder(View itemView, int viewType) {
            super(itemView);
            mTimelineView = itemView.findViewById(R.id.time_marker);
            imgNotification = itemView.findViewById(R.id.imgNotification);
            txtNotificationName = itemView.findViewById(R.id.txtNotificationName);
            txtTime = itemView.findViewById(R.id.txtTime);
            progressBar = itemView.findViewById(R.id.progressBar);
            // The line style is set here once from the view type, not on each bind.
            mTimelineView.initLine(viewType);
        }


    }

}
