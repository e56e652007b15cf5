package com.amap.api.services.poisearch;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's POI search (not served): searches the places given to addPlace (by the app or
 * a test), keeping those whose title contains the keyword (and, when the query names a city, whose
 * city code or name is that city), and answers one page of them through OnPoiSearchListener.
 */
public class PoiSearch {
    /** Result code of a search that ran. */
    private static final int CODE_SUCCESS = 1000;
    private static final List<PoiItem> PLACES = new ArrayList<>();

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    /** Adds a place the search can find. */
    public static synchronized void addPlace(PoiItem place) {
        PLACES.add(place);
    }

    /** Forgets all places. */
    public static synchronized void clearPlaces() {
        PLACES.clear();
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Answers at once, on the calling thread. */
    public void searchPOIAsyn() {
        ArrayList<PoiItem> matches = new ArrayList<>();
        synchronized (PoiSearch.class) {
            for (PoiItem place : PLACES) {
                if (place.getTitle() != null && place.getTitle().contains(query.keyword) && inCity(place)) {
                    matches.add(place);
                }
            }
        }
        int from = Math.max(0, query.pageNum - 1) * query.pageSize;
        int to = Math.min(matches.size(), from + query.pageSize);
        ArrayList<PoiItem> page = from < to ? new ArrayList<>(matches.subList(from, to)) : new ArrayList<PoiItem>();
        if (listener != null) {
            listener.onPoiSearched(new PoiResult(page), CODE_SUCCESS);
        }
    }

    private boolean inCity(PoiItem place) {
        return TextUtils.isEmpty(query.city)
                || query.city.equals(place.getCityCode()) || query.city.equals(place.getCityName());
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        /**
         * This stub never calls this, since it has no search by id, unlike AMap, whose
         * searchPOIIdAsyn answers through it.
         */
        void onPoiItemSearched(PoiItem item, int rCode);
    }

    /**
     * A keyword search in a city (empty city: everywhere), by pages numbered from 1; the category is
     * not used.
     */
    public static class Query {
        private final String keyword;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword != null ? keyword : "";
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }
}
