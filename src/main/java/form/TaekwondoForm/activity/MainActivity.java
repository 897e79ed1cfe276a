/*
 * Shows two swipeable pages of form lists, Taeguek on page 0 and Palgwae on page 1, in a ViewPager
 * whose adapter builds each page's fragment and its title.
 */
package form.TaekwondoForm.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import form.TaekwondoForm.R;
import form.TaekwondoForm.fragments.PalgwaeListViewFragment;
import form.TaekwondoForm.fragments.TaeguekListViewFragment;

/**
 * The launcher: the Taeguek list on the first page and the Palgwae list on the second.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ViewPager pager = findViewById(R.id.pager);
        // FragmentPagerAdapter asks getItem only for a page whose fragment the fragment manager
        // does not already hold, so each fragment is usually created once per page.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 gets the Palgwae list; getCount keeps positions to 0
                // and 1.
                return position == 0 ? new TaeguekListViewFragment() : new PalgwaeListViewFragment();
            }

            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.taeguek : R.string.palgwae);
            }
        });
    }
}
