/*
 * Unwraps a finished task's e.g.d.y.o result into the HashMap held in its a field.
 */
package app.lecture;

import e.g.b.d.n.b;
import e.g.b.d.n.j_2;

import java.util.HashMap;

public class ResultMapper implements b {

    public ResultMapper(LectureUrlLoader loader) {
    }

    @Override
    public Object a(j_2 task){
        return (HashMap) ((e.g.d.y.o) task.b()).a;
    }
}
