/*
 * Builds the news tab as a bare RecyclerView laid out as a vertical list, and starts one
 * LoadNewsAPI fetch each time its view is created. The fragment's newsList goes to both the
 * adapter and the task, so the task fills the very list the adapter reads. The list starts empty,
 * and the tab shows nothing until a reply arrives.
 */
package app.belverix.indiaonphone.softedge.belverix.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.belverix.indiaonphone.softedge.belverix.adapters.NewsAdapter;
import app.belverix.indiaonphone.softedge.belverix.asyncTasks.LoadNewsAPI;
import app.belverix.indiaonphone.softedge.belverix.models.NewsModel;

import java.util.ArrayList;
import java.util.List;

/**
 * News Tab Fragment
 * **/
public class NewsFragment extends Fragment {

    private List<NewsModel> newsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Made in code without a layout file; this view is the fragment's whole view.
        RecyclerView recyclerViewNews = new RecyclerView(getActivity());
        recyclerViewNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        NewsAdapter newsAdapter = new NewsAdapter(newsList, getActivity());
        recyclerViewNews.setAdapter(newsAdapter);

        // The list is a field, so it outlives the view; each fetch clears and refills it before
        // notifying the adapter.
        new LoadNewsAPI(newsList, newsAdapter).execute();

        return recyclerViewNews;
    }
}
