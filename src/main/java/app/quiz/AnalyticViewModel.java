/*
 * Keeps one score t<Integer>, created and seeded with 0 on the first getScore call.
 */
package app.quiz;

import d.r.d0;
import d.r.t;

public class AnalyticViewModel extends d0 {

    public t<Integer> score;

    public t<Integer> getScore(){
        if (score == null){
            score = new t<>();
            score.b(0);
        }
        return score;
    }
}
