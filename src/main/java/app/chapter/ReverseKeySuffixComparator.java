package app.chapter;

import java.util.Comparator;

import app.model.KeyedItem;

public class ReverseKeySuffixComparator implements Comparator<Object> {
    public ReverseKeySuffixComparator(CourseListFragment list) {}

    // Orders by the number after the first underscore of each key.
    @Override
    public int compare(Object o1, Object o2) {
        // Sorts ascending and numerically, so "s_2" comes before "s_10". Keys lacking a numeric
        // second part throw.
        int str2Val = Integer.parseInt(((KeyedItem) o2).getKey().split("_")[1]);
        int str1Val = Integer.parseInt(((KeyedItem) o1).getKey().split("_")[1]);
        return str1Val - str2Val;
    }

}
