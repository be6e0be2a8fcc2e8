/*
 * Installs a bundled SQLite database from the app's assets into the app's databases directory and
 * answers read-only queries on its unit table. copyDBFile has to run before any query. Each query
 * opens the file with openOrCreateDatabase, which would otherwise create an empty database with no
 * unit table. Every query method opens its own connection, reads all rows, then closes the cursor
 * and the database, so no connection is shared between calls.
 */
package com.fenralio.tools.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DBManager {
    private Context mContext;
    private String DB_PATH;

    private static final int BUFFER_SIZE = 1024; //缓冲区大小（字节）
    private static final String DB_NAME = "unit3.db"; //DB文件名称
    private static final String OLDDB_NAME = "unit2.db"; //旧DB文件名称
    private static final String ASSETS_NAME = "unit3.db"; //DB文件名称

    private static final String TABLE_NAME_UNIT = "unit";

    public DBManager(Context context) {
        this.mContext = context;
        // With a data directory of /data and package a.b, the path is /data/data/a.b/databases/,
        // ending in a separator so file names can be appended directly.
        DB_PATH = File.separator + "data"
                + Environment.getDataDirectory().getAbsolutePath() + File.separator
                + context.getPackageName() + File.separator + "databases" + File.separator;

    }

    /**
     * copy数据库
     */
    public void copyDBFile() {
        File dbp = new File(DB_PATH);
        if (!dbp.exists()) {
            dbp.mkdirs();
        }

        //判断数据库文件是否存在，若不存在则执行导入
        File dbf = new File(DB_PATH + DB_NAME);
        // An existing unit3.db is never overwritten, so a newer asset only reaches devices that
        // lack the file.
        if (!dbf.exists()) {
            //导入数据库文件
            try (InputStream is = mContext.getResources().getAssets().open(ASSETS_NAME);
                 OutputStream os = new FileOutputStream(dbf)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;
                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // count bytes actually read.
                while ((count = is.read(buffer, 0, buffer.length)) > 0) {
                    os.write(buffer, 0, count);
                }
                os.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed and the old database kept, so the next run copies again.
                dbf.delete();
                return;
            }

            try {
                // The old database is deleted only on the run that installs unit3.db.
                File olddb = new File(DB_PATH + OLDDB_NAME);
                if (olddb.exists()) {
                    olddb.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    public List<UnitBean> getUnit(String parentid) {
        //获得指定父ID下的所有组织
        SQLiteDatabase mDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        // The ID is bound as a parameter rather than concatenated; String.valueOf turns a null
        // parentid into the text null, which is then matched literally.
        Cursor cursor = mDatabase.rawQuery("select UNIT_ID,DEPNAME from unit where PARENTID=?",
                new String[]{String.valueOf(parentid)});
        List<UnitBean> list = new ArrayList<>();
        //循环遍历结果
        while (cursor.moveToNext()) {
            // Column 0 is UNIT_ID and 1 is DEPNAME, following the select list; the parent ID is
            // not read, so these beans report an empty parent ID.
            String unit_id = cursor.getString(0);
            String depname =cursor.getString(1);
            UnitBean unitBean=new UnitBean(unit_id,depname);
            list.add(unitBean);
        }

        //释放游标，关闭数据库
        cursor.close();
        mDatabase.close();
        return list;

    }

    /**
     * 获取最上层级的parentID
     * @return
     */
    public String getFirstParentid() {
        //获得最小的parentID
        SQLiteDatabase mDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        // An aggregate without GROUP BY returns one row, so the loop reads a single value; on an
        // empty table that value is SQL NULL.
        Cursor cursor =mDatabase.rawQuery("SELECT min(PARENTID) FROM unit", null);

        String parentid = "";
        while (cursor.moveToNext()) {
            parentid = cursor.getString(0);
        }

        //释放游标，关闭数据库
        cursor.close();
        mDatabase.close();

        return parentid;
    }

    public int getUnitLayer() {
        SQLiteDatabase mDatabase = SQLiteDatabase.openOrCreateDatabase(DB_PATH + DB_NAME, null);
        // Counts distinct PARENTID lengths as the number of levels: parent IDs 01, 0101 and 010101
        // have lengths 2, 4 and 6, giving 3.
        Cursor cursor = mDatabase.rawQuery("SELECT count(*) FROM (SELECT PARENTID FROM unit GROUP BY length(PARENTID))", null);


        int layer = 0;
        while (cursor.moveToNext()) {
            layer = cursor.getInt(0);
        }

        //释放游标，关闭数据库
        cursor.close();
        mDatabase.close();

        return layer;
    }


}
