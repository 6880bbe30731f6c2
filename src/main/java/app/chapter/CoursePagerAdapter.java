/*
 * Supplies four ViewPager2 pages, each a new CourseListFragment. Its "page" argument selects
 * chapters, quiz, notes or ppts by position, and its "course" argument carries the cid given at
 * construction.
 */
package app.chapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class CoursePagerAdapter extends FragmentStateAdapter {

    public String cid;


    public CoursePagerAdapter(@NonNull Fragment fragment, String cid1) {
        super(fragment);
        cid = cid1;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        // Positions 0 to 2 map to chapters, quiz and notes; every other position, including 3,
        // falls through to ppts.
        if(position == 0) {
            Fragment fragment = new CourseListFragment();
            Bundle args = new Bundle();
            args.putString("page", "chapters");
            args.putString("course", cid);
            fragment.setArguments(args);
            return fragment;
        } else if(position == 1) {
            Fragment fragment = new CourseListFragment();
            Bundle args = new Bundle();
            args.putString("page", "quiz");
            args.putString("course", cid);
            fragment.setArguments(args);
            return fragment;
        }
        else if(position == 2) {
            Fragment fragment = new CourseListFragment();
            Bundle args = new Bundle();
            args.putString("page", "notes");
            args.putString("course", cid);
            fragment.setArguments(args);
            return fragment;
        }
        else {
            Fragment fragment = new CourseListFragment();
            Bundle args = new Bundle();
            args.putString("page", "ppts");
            args.putString("course", cid);
            fragment.setArguments(args);
            return fragment;
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at four, so the pager asks only for positions 0 to 3 and each branch of
        // createFragment is reachable.
        return 4;
    }
}
