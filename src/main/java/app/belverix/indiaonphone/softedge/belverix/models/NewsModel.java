/*
 * Carries one news item from LoadNewsAPI to the news adapter as four values fixed at construction,
 * with no setters.
 */
package app.belverix.indiaonphone.softedge.belverix.models;

// One news item; the published date is in epoch milliseconds.
public class NewsModel {

    private String title;
    private String shortDescription;
    private String featuredImageUrl;
    private long publishedDate;

    /**
     * A reply item without a timestamp arrives here as 0, because LoadNewsAPI reads it with
     * optLong.
     */
    public NewsModel(String title, String shortDescription, String featuredImageUrl, long publishedDate) {
        this.title = title;
        this.shortDescription = shortDescription;
        this.featuredImageUrl = featuredImageUrl;
        this.publishedDate = publishedDate;
    }

    public String getTitle() {
        return title;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getFeaturedImageUrl() {
        return featuredImageUrl;
    }

    public long getPublishedDate() {
        return publishedDate;
    }
}
