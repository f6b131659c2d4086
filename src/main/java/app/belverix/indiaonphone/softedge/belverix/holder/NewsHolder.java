/*
 * Caches the image and three text views of one news row, each looked up once by id when the holder
 * is built, so an adapter can fill them on every bind without searching the row layout again.
 */
package app.belverix.indiaonphone.softedge.belverix.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.belverix.indiaonphone.softedge.belverix.R;

public class NewsHolder extends RecyclerView.ViewHolder {
    public ImageView imageViewFeaturedImage;
    public TextView txtTitle;
    public TextView txtPublishedDate;
    public TextView txtShortDescription;

    public NewsHolder(View itemView) {
        super(itemView);
        imageViewFeaturedImage = (ImageView) itemView.findViewById(R.id.imageViewFeaturedImage);
        txtTitle = (TextView) itemView.findViewById(R.id.txtNewsTitle);
        txtPublishedDate = (TextView) itemView.findViewById(R.id.txtNewsPublishedDate);
        txtShortDescription = (TextView) itemView.findViewById(R.id.txtNewsShortDescription);
    }
}
