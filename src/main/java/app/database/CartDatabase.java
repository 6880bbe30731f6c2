/*
 * Keeps a local SQLite table of cart item ids and, alongside each local change, issues matching
 * call chains on the static database field. addToCart returns false with a "Sign in to continue"
 * toast when auth.f is null. When the new id has no underscore, it first clears prefixed entries,
 * then makes the chained call for the new id and inserts it locally. getCartCount reports how many
 * ids the local table holds. The helper takes its Context from a static field rather than a
 * parameter.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import com.google.firebase.auth.FirebaseAuth;

import e.g.d.p.k0.v0;

import org.belvetec.Neso;

/*
   db for serving the cart system.
*/
public class CartDatabase extends SQLiteOpenHelper {

    /**
     * Opens database version 1 with the Context read from a static field, so that field must be
     * set before the database is first opened.
     */
    public CartDatabase() {
        super(Neso.appContext, "neso.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the primary key, so inserting an id that is already present fails and insert
        // returns -1.
        db.execSQL("create table cart_table (id TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS cart_table");

    }

    public boolean addToCart(String id) {
        // When auth.f is null, nothing is written locally and no chained call is made; the method
        // shows a short toast and returns false.
        if(Neso.auth.f==null){
            Toast.makeText(Neso.appContext,"Sign in to continue",Toast.LENGTH_SHORT).show();
            return false;
        }
        SQLiteDatabase db = this.getWritableDatabase();

        if(!id.contains("_")){
            // other cart entries whose id starts with this id and an underscore are removed locally and remotely
            Cursor res = db.rawQuery("select id from cart_table where id like ?",new String[]{id+"%"});
            if(res.getCount()!=0){
                String temp_id = "";
                while (res.moveToNext()) {
                   // LIKE 'abc%' also matches 'abcd', so this startsWith check narrows to real
                   // suffixed ids. Adding 'abc' when the table holds 'abc_1' and 'abcd' removes
                   // only 'abc_1'.
                   if(res.getString(0).startsWith(id + "_")){
                       temp_id = res.getString(0);

                       try{
                           // SQLiteOpenHelper caches its open database, so this
                           // getWritableDatabase() call returns the same connection as db.
                           // Exceptions from the delete or the next chained call are swallowed,
                           // and the loop moves on to the next row.
                           this.getWritableDatabase().delete("cart_table","id = ?",
                                   new String[]{temp_id});
                           Neso.database.d("Users").d(((v0) FirebaseAuth.getInstance().f).b.a).d("cart").d(temp_id).a((Object) null);
                       }catch(Exception ignored){}

                       // This call sits outside the try block, so an exception thrown here leaves
                       // addToCart.
                       Neso.database.d("Users").d(Neso.auth.a()).d("cart").d(res.getString(0)).a((Object) null);

                   }
                }
            }
        }

        // Runs before the local insert and does not depend on its result.
        Neso.database.d("Users").d(Neso.auth.a()).d("cart").d(id).a((Object) "Random");
        ContentValues cv = new ContentValues();
        cv.put("id", id);
        // Returns true only when a row was inserted; an id already in the table makes insert
        // return -1, and the method returns false.
        long result = db.insert("cart_table", null, cv);
        return result != -1;
    }

    public int getCartCount(){


        SQLiteDatabase db = this.getWritableDatabase();

        // count(id) yields exactly one row, so the loop runs once; an empty table gives '0' and
        // count stays 0.
        Cursor res = db.rawQuery(" select count(id) from cart_table",null);

        int count = 0;
        while (res.moveToNext()) {
                count = Integer.parseInt(res.getString(0));

        }

        return count;
    }
}
