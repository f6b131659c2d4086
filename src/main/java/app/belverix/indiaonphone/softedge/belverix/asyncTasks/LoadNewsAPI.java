/*
 * Fetches the news with a GET off the main thread. On the main thread, it replaces the contents of
 * the list it shares with the caller's NewsAdapter, then notifies that adapter so the view
 * redraws. Unlike the other tasks, it shows no toast and does not read a success flag: a failed
 * request or a reply without a news array leaves the list and the view unchanged.
 */
package app.belverix.indiaonphone.softedge.belverix.asyncTasks;

import android.os.AsyncTask;

import app.belverix.indiaonphone.softedge.belverix.adapters.NewsAdapter;
import app.belverix.indiaonphone.softedge.belverix.models.NewsModel;
import app.belverix.indiaonphone.softedge.belverix.utils.ApplicationUtils;
import app.belverix.indiaonphone.softedge.belverix.utils.JSONUtils;
import app.belverix.indiaonphone.softedge.belverix.utils.WebServiceUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the news document at NEWS_API, fills the caller's list with its items and tells the adapter.
 */
public class LoadNewsAPI extends AsyncTask<Void, Void, JSONObject> {

    private List<NewsModel> newsList;
    private NewsAdapter newsAdapter;

    public LoadNewsAPI(List<NewsModel> newsList, NewsAdapter newsAdapter) {
        this.newsList = newsList;
        this.newsAdapter = newsAdapter;
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return WebServiceUtils.requestJSON(ApplicationUtils.NEWS_API);
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // A null reply and a reply missing the array are handled alike.
        JSONArray news = result == null ? null : result.optJSONArray(JSONUtils.NEWS);
        if (news == null) {
            return;
        }
        newsList.clear();
        for (int i = 0; i < news.length(); i++) {
            JSONObject item = news.optJSONObject(i);
            // Missing keys give empty strings, and a missing timestamp gives 0 from optLong.
            newsList.add(new NewsModel(item.optString(JSONUtils.NEWS_TITLE),
                    item.optString(JSONUtils.NEWS_SHORT_DESCRIPTION),
                    item.optString(JSONUtils.NEWS_FEATURED_IMAGE_URL), item.optLong(JSONUtils.NEWS_TIMESTAMP)));
        }
        // Needed because the list was changed in place; the adapter reads this same list object
        // and would not redraw otherwise.
        newsAdapter.notifyDataSetChanged();
    }
}
