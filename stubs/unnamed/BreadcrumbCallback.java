package unnamed;

/** Stand-in for the breadcrumbs library's listener: a tap on the crumb at position. */
public interface BreadcrumbCallback<T> {
    void onNavigateBack(T item, int position);
}
