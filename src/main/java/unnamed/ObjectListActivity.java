/*
 * Activity base that keeps a mutable list of untyped items for subclasses.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class ObjectListActivity extends BaseActivity {

    List<Object> items = new ArrayList<>();
}
