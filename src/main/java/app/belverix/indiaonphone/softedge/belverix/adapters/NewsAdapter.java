/*
 * Feeds a RecyclerView with one NewsHolder per NewsModel. Each holder is inflated from
 * content_news once and then rebound to whichever item its position points at: featured image
 * through ImageLoader, title, formatted published date and short description.
 */
package app.belverix.indiaonphone.softedge.belverix.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.belverix.indiaonphone.softedge.belverix.R;
import app.belverix.indiaonphone.softedge.belverix.holder.NewsHolder;
import app.belverix.indiaonphone.softedge.belverix.imageUtils.ImageLoader;
import app.belverix.indiaonphone.softedge.belverix.models.NewsModel;
import app.belverix.indiaonphone.softedge.belverix.utils.DateTimeUtils;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsHolder> {

    private List<NewsModel> newsList;
    private Context context;

    public NewsAdapter(List<NewsModel> passedNewsList, Context callingContext) {
        this.newsList = passedNewsList;
        this.context = callingContext;
    }


    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.content_news, parent, false);

        return new NewsHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, final int position) {

        final NewsModel newsModel = newsList.get(position);

        // set image
        ImageLoader imgLoader = new ImageLoader(context);
        int loader = R.drawable.ic_launcher_big;
        imgLoader.DisplayImage(newsModel.getFeaturedImageUrl(), loader, holder.imageViewFeaturedImage);

        holder.txtTitle.setText(newsModel.getTitle());
        // The published date goes through DateTimeUtils.getTimeFromMillis, and the returned string
        // is what the row shows.
        holder.txtPublishedDate.setText(DateTimeUtils.getTimeFromMillis(newsModel.getPublishedDate()));
        holder.txtShortDescription.setText(newsModel.getShortDescription());
    }

    @Override
    public int getItemCount() {
        // The size is read on every call from the list given to the constructor, so the count
        // follows changes to that list.
        return newsList.size();
    }
}
