package GalveRen;

/**
 * The next page's URL, set while a page is read and taken after it.
 */
public class PageProvider {
    private String nextUrl;

    public synchronized void setNextUrl(String nextUrl) {
        this.nextUrl = nextUrl;
    }

    public synchronized String takeNextUrl() {
        String url = nextUrl;
        nextUrl = null;
        return url;
    }
}
