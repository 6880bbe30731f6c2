/*
 * Supplies the onboarding pages to a ViewPager2 from a prebuilt list of fragments, with a fixed
 * page count of seven.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import d.o.d.e_2;

import java.util.ArrayList;

public class OnboardingPagerAdapter extends FragmentStateAdapter {

    public ArrayList<OnboardingFragment> fragments;

    public OnboardingPagerAdapter(e_2 fragmentManager, ArrayList<OnboardingFragment> fragments) {

        // Passes fragmentManager.g() and fragmentManager.b_3 to the FragmentStateAdapter
        // constructor.
        super(fragmentManager.g(), fragmentManager.b_3);
        this.fragments = fragments;
    }

    @Override
    public Fragment createFragment(int position) {

        // Returns the existing instance from the list rather than creating a new fragment for the
        // position.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        // Fixed at 7, so the fragments list must hold at least seven entries or get throws
        // IndexOutOfBoundsException.
        return 7;
    }
}
