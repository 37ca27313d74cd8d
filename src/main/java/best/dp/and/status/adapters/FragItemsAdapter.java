/*
 * Feeds a ViewPager its pages from two parallel lists that addFragment fills together, so page i
 * shows the i-th fragment under the i-th title, and the page count is the number of fragments
 * added.
 */
package best.dp.and.status.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of the home tabs, in the order they are added, each titled with its tab text.
 */
public class FragItemsAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> fragments = new ArrayList<>();
    ArrayList<String> titles = new ArrayList<>();

    public FragItemsAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Adds to both lists at once, which keeps them the same length so each index pairs a page with
     * its title.
     */
    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    @Override
    public Fragment getItem(int position) {
        // An index outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the
        // ArrayList.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
