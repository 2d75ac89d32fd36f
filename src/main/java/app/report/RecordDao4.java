/*
 * Maps one table row onto public fields and runs insert, delete, single-row load, full update,
 * status-only update and key-only update over a JDBC Connection that the caller supplies. Each
 * method returns a result code: 0 when rows were affected or found, 1 when nothing matched, and 2
 * on an SQLException, whose text is saved in errorMessage. Callers fill the fields before a write
 * and read them after load. For listing, the caller sets query and calls find, which leaves
 * resultSet open; nextRow or nextColumns then read one row per call and close the cursor once no
 * row remains. All prepared SQL text and every column label read by nextRow come from
 * decodeString.
 */
package app.report;

import d.b.c.Padder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/**
 * <p>社内共通処理</p>
 * <p>Description: SQL共通DBアクセス</p>
 */
class RecordDao4 {
    // インスタンス変数
    Statement           statement = null ;          // 静的SQLステートメント
    /**
     * Reused by insert across calls and prepared again only when it is null or the last result
     * code of any method was 2.
     */
    PreparedStatement   insertStmt = null ;         // レコード追加SQLステートメント
    /**
     * Replaced on every delete call; the previous reference is simply overwritten.
     */
    PreparedStatement   deleteStmt = null ;         // レコード削除SQLステートメント
    /**
     * Replaced on every load call, like deleteStmt.
     */
    PreparedStatement   selectStmt = null ;         // 単一レコード取得SQLステートメント
    PreparedStatement   updateStmt = null ;         // レコード更新SQLステートメント
    /**
     * Reused like insertStmt, with the same re-prepare rule based on the shared result code.
     */
    PreparedStatement   updateStatusStmt = null ;   // ステータス更新SQLステートメント
    PreparedStatement   updateKeyStmt = null ;      // キー更新SQLステートメント
    /**
     * Opened by load, which closes it itself, or by find, which leaves it open so nextRow and
     * nextColumns can walk it.
     */
    ResultSet           resultSet = null ;          // SQLデータ
    /**
     * Refreshed by nextColumns on each row to learn how many columns to read.
     */
    ResultSetMetaData   resultSetMetaData = null ;  // SQLカラム情報

    // フィールド値
    public   String  key = null;                    // DBキー
    public   String  code = null;                   // コード
    public   String  label = null;                  // 名称
    public   String  category = null;               // 区分標示
    public   String  description = null;            // 摘要
    public   String  detail = null;                 // 詳細
    public   String  note = null;                   // 備考
    public   int     quantity = 0 ;                 // 数量
    public   double  amount = 0 ;                   // 金額
    public   String  status = null;                 // ステータス
    public   int     count1 = 0 ;                   // 数量1
    public   int     count2 = 0 ;                   // 数量2
    public   int     count3 = 0 ;                   // 数量3
    public   int     count4 = 0 ;                   // 数量4
    public   int     count5 = 0 ;                   // 数量5
    public   int     count6 = 0 ;                   // 数量6
    public   int     count7 = 0 ;                   // 数量7
    public   int     count8 = 0 ;                   // 数量8
    public   int     count9 = 0 ;                   // 数量9
    public   int     count10 = 0 ;                  // 数量10
    public   int     count11 = 0 ;                  // 数量11
    public   int     count12 = 0 ;                  // 数量12
    public   String  textA = null;                  // テキストA
    public   String  textB = null;                  // テキストB
    public   int     intA = 0 ;                     // 数量A
    public   int     intB = 0 ;                     // 数量B
    public   String  textC = null;                  // テキストC
    /**
     * Filled only by load and nextRow; insert and update bind neither timestamp.
     */
    public   Timestamp createdAt = null;            // タイムスタンプ
    public   Timestamp updatedAt = null;            // タイムスタンプ

    private char   mark = 0 ;                       // マークフラグ
    /**
     * Shared by all methods, so an error value of 2 from any of them makes insert, update,
     * updateStatus and updateKey prepare their statements again on their next call.
     */
    private int    resultCode = 0 ;                 // 結果コード : 0-正常 1-対象なし 2-SQLエラー
    /**
     * Rebuilt from empty by nextRow on each call.
     */
    public   String summary = null;                 // 摘要一覧
    /**
     * Set to key only on the filter branch of nextRow; otherwise it stays empty.
     */
    public   String lastKey = "";                   // 最終キー
    /**
     * nextRow calls equals on this value, so it must not be null.
     */
    public   String filter = "";                    // フィルタ

    public   String  errorMessage = null;           // エラーメッセージ
    /**
     * Rebuilt by nextColumns for each row it reads.
     */
    public   String  rowText = null;                // 行文字列
    /**
     * Executed as is by find through a plain Statement, so it must be set before find is called.
     */
    public   String  query = null;                  // 抽出SQL
    public   String  sortOrder = null;              // 検索条件
    public   String  tableName = null;              // テーブル名

    // コンストラクタ
    RecordDao4() {
        return;
    }

    /**
     * 追加
     * <p>レコードデータ追加クエリを実行する</p>
     * <p>@a0 DB接続オブジェクト</p>
     * <p>@r int リザルトコード</p>
     */
    int insert( Connection con ) {
        try {
            // データ追加クエリを準備する
            if((insertStmt == null) || (resultCode == 2)) {
                // Preparing only when no statement exists or after an error means that a call
                // following a failure starts from a freshly prepared statement.
                insertStmt = con.prepareStatement(decodeString("")) ;
            }
            // 各フィールド値を取得する
            insertStmt.setString( 1, key ) ;         // DBキー
            // Indexes 1 to 27 follow this field order, so the placeholders in the prepared SQL
            // must use the same numbering.
            insertStmt.setString( 2, code ) ;        // コード
            insertStmt.setString( 3, label ) ;       // 名称
            insertStmt.setString( 4, category ) ;    // 区分
            insertStmt.setString( 5, description ) ; // 摘要
            insertStmt.setString( 6, detail ) ;      // 詳細
            insertStmt.setString( 7, note ) ;        // 備考
            insertStmt.setInt( 8, quantity ) ;       // 数量
            insertStmt.setDouble( 9, amount ) ;      // 金額
            insertStmt.setString( 10,status ) ;      // ステータス
            insertStmt.setInt( 11, count1 ) ;        // 数量
            insertStmt.setInt( 12, count2 ) ;        // 数量
            insertStmt.setInt( 13, count3 ) ;        // 数量
            insertStmt.setInt( 14, count4 ) ;        // 数量
            insertStmt.setInt( 15, count5 ) ;        // 数量
            insertStmt.setInt( 16, count6 ) ;        // 数量
            insertStmt.setInt( 17, count7 ) ;        // 数量
            insertStmt.setInt( 18, count8 ) ;        // 数量
            insertStmt.setInt( 19, count9 ) ;        // 数量
            insertStmt.setInt( 20, count10 ) ;       // 数量
            insertStmt.setInt( 21, count11 ) ;       // 数量
            insertStmt.setInt( 22, count12 ) ;       // 数量
            insertStmt.setString( 23,textA ) ;       // テキストA
            insertStmt.setString( 24,textB ) ;       // テキストB
            insertStmt.setInt( 25, intA ) ;          // 数量
            insertStmt.setInt( 26, intB ) ;          // 数量
            insertStmt.setString( 27,textC ) ;       // テキストC

            // データ追加クエリを実行する
            int recordCount = insertStmt.executeUpdate();
            // A return of 0 from executeUpdate is reported as 1 (nothing affected), not as an
            // error.
            if (recordCount > 0 ) {
                resultCode = 0 ;
            }
            else {
                resultCode = 1; // 対象なし
            }
            return resultCode ;
        }
        // SQL例外処理
        catch( SQLException s ) {
            // The message is a decoded prefix followed by the exception's toString, and result
            // code 2 forces re-preparation on the next call.
            errorMessage = decodeString("") + s;
            resultCode = 2; // SQLエラー
            return resultCode ;
        }
    }
    
    /**
     * 削除
     * <p>レコードデータ削除クエリを実行する</p>
     * <p>@a0 DB接続オブジェクト</p>
     * <p>@r int リザルトコード</p>
     */
    int delete( Connection con ) {
        // Unlike insert, this prepares a new statement on every call and binds only key, as
        // parameter 1.
        try {
            // データ削除クエリを準備する
            deleteStmt = con.prepareStatement(decodeString("")) ;
            // 各フィールド値を取得する
            deleteStmt.setString(1,key);     // where句キーを設定
            // データ削除クエリを実行する
            int recordCount = deleteStmt.executeUpdate();
            if (recordCount > 0 ) {
                resultCode = 0 ;
            }
            else {
                resultCode = 1; // 対象なし
            }
            return resultCode ;
        }
        // SQL例外処理
        catch( SQLException s ) {
            errorMessage = decodeString("") + s;
            resultCode = 2; // SQLエラー
            return resultCode ;
        }
    }

    /**
     * ロード
     * <p>対象単一レコードデータを取得する</p>
     * <p>@a0 DB接続オブジェクト</p>
     * <p>@r int リザルトコード</p>
     */
    int load( Connection con ) {
        // Starting at 1 means that an empty result returns 1 and leaves every field holding its
        // previous value.
        resultCode = 1; // 対象なし
        try {
            // データ取得クエリを準備する
            selectStmt = con.prepareStatement(decodeString("")) ;
            // 条件値を設定する
            selectStmt.setString(1,key) ;    //　ＤＢキーを指定
            // データ取得クエリを実行する
            resultSet = selectStmt.executeQuery();
            // データから単一レコードデータを取得する
            while (resultSet.next()) {
                // Columns are read by position from 1 to 29, two more than insert binds, because
                // of the timestamps; if the key matches several rows, each pass overwrites the
                // fields and the last row wins.
                resultCode = 0 ;  // データ取得あり
                // 各項目値を取得する
                key = resultSet.getString(1);                   // DBキー
                code = resultSet.getString(2);                  // コード
                label = resultSet.getString(3);                 // 名称
                category = resultSet.getString(4);              // 区分標示
                description = resultSet.getString(5);           // 摘要
                detail = resultSet.getString(6);                // 詳細
                note = resultSet.getString(7);                  // 備考
                quantity = resultSet.getInt(8);                 // 数量
                amount = resultSet.getDouble(9);                // 金額
                status = resultSet.getString(10);               // ステータス
                count1 = resultSet.getInt(11);                  // 数量
                count2 = resultSet.getInt(12);                  // 数量
                count3 = resultSet.getInt(13);                  // 数量
                count4 = resultSet.getInt(14);                  // 数量
                count5 = resultSet.getInt(15);                  // 数量
                count6 = resultSet.getInt(16);                  // 数量
                count7 = resultSet.getInt(17);                  // 数量
                count8 = resultSet.getInt(18);                  // 数量
                count9 = resultSet.getInt(19);                  // 数量
                count10 = resultSet.getInt(20);                 // 数量
                count11 = resultSet.getInt(21);                 // 数量
                count12 = resultSet.getInt(22);                 // 数量
                textA = resultSet.getString(23);                // テキストA
                textB = resultSet.getString(24);                // テキストB
                intA = resultSet.getInt(25);                    // 数量
                intB = resultSet.getInt(26);                    // 数量
                textC = resultSet.getString(27);                // テキストC
                createdAt = resultSet.getTimestamp(28);         // 作成日
                updatedAt = resultSet.getTimestamp(29);         // 更新日
            }
            // Closing here means that a later nextRow needs a fresh find; load never feeds the
            // listing methods.
            resultSet.close(); // リソースを解放する
            return resultCode ;
        }
        // SQL例外処理
        catch( SQLException s ) {
            errorMessage = decodeString("") + s;
            resultCode = 2; // SQLエラー
            return resultCode ;
        }
    }

    /**
     * 抽出
     * <p>条件に当てはまる複数レコードを抽出する</p>
     * <p>@a0 DB接続オブジェクト</p>
     * <p>@r int リザルトコード</p>
     */
    int find( Connection con, boolean fetch ) {
        // Starts at 1, so any path that does not find data reports 1.
        resultCode = 1; // 対象なし
        try {
            // データ取得クエリを準備する
            statement = con.createStatement() ;
            // データ取得クエリを実行する
            resultSet = statement.executeQuery(query);
            // 先頭レコードの有無を確かめる（fetch指定時のみ、カーソルは進めない）
            boolean normal = false ;
            // With fetch false this check is skipped and 1 is returned even when rows exist, yet
            // resultSet is still left open for nextRow.
            if( fetch == true ){
            	// isBeforeFirst is true only if a first row exists and the cursor has not moved,
            	// so data is detected without consuming that row.
            	normal = resultSet.isBeforeFirst() ;
            }
            // データ抽出ができた場合
            if( normal == true ) {
            	resultCode = 0 ;
            }
            return resultCode ;
        }
        // SQL例外処理
        catch( SQLException s ) {
            errorMessage = decodeString("") + s;
            resultCode = 2; // SQLエラー
            return resultCode ;
        }
    }
    
    /**
     * アップデート
     * <p>レコードデータ更新クエリを実行する</p>
     * <p>@a0 DB接続オブジェクト</p>
     * <p>@r int リザルトコード</p>
     */
    int update( Connection con ) {
        try {
            // データ更新クエリを準備する
            if((updateStmt == null) || (resultCode == 2)) {
                // Uses the same re-prepare condition as insert, since resultCode is shared across
                // all methods.
                updateStmt = con.prepareStatement(decodeString("")) ;
            }
            // 各フィールド値を取得する
            updateStmt.setString( 26, key ) ;         // DBキー
            // The numbering differs from insert: note has no slot, these 25 values take indexes 1
            // to 25, and key is bound above as index 26, after them.
            updateStmt.setString( 1, code ) ;        // コード
            updateStmt.setString( 2, label ) ;       // 名称
            updateStmt.setString( 3, category ) ;    // 区分
            updateStmt.setString( 4, description ) ; // 摘要
            updateStmt.setString( 5, detail ) ;      // 詳細
            updateStmt.setInt( 6, quantity ) ;       // 数量
            updateStmt.setDouble( 7, amount ) ;      // 金額
            updateStmt.setString( 8,status ) ;      // ステータス
            updateStmt.setInt( 9, count1 ) ;        // 数量
            updateStmt.setInt( 10, count2 ) ;        // 数量
            updateStmt.setInt( 11, count3 ) ;        // 数量
            updateStmt.setInt( 12, count4 ) ;        // 数量
            updateStmt.setInt( 13, count5 ) ;        // 数量
            updateStmt.setInt( 14, count6 ) ;        // 数量
            updateStmt.setInt( 15, count7 ) ;        // 数量
            updateStmt.setInt( 16, count8 ) ;        // 数量
            updateStmt.setInt( 17, count9 ) ;        // 数量
            updateStmt.setInt( 18, count10 ) ;       // 数量
            updateStmt.setInt( 19, count11 ) ;       // 数量
            updateStmt.setInt( 20, count12 ) ;       // 数量
            updateStmt.setString( 21,textA ) ;   // テキストA
            updateStmt.setString( 22,textB ) ;   // テキストB
            updateStmt.setInt( 23, intA ) ;          // 数量
            updateStmt.setInt( 24, intB ) ;          // 数量
            updateStmt.setString( 25,textC ) ;   // テキストC
            // データ更新クエリを実行する
            int recordCount = updateStmt.executeUpdate();
            if (recordCount > 0 ) {
                resultCode = 0 ;
            }
            else {
                resultCode = 1; // 対象なし
            }
            return resultCode ;
        }
        // SQL例外処理
        catch( SQLException s ) {
            // Same error path as the other writers; result code 2 makes each reusable statement be
            // prepared again on its next use.
            errorMessage = decodeString("") + s;
            resultCode = 2; // SQLエラー
            return resultCode ;
        }
    }

    /**
     * ステータス変更
     * <p>ステータスの変更</p>
     * <p>@a0 DB接続オブジェクト</p>
     * <p>@r int リザルトコード</p>
     */
    int updateStatus( Connection con ) {
        // Binds only status as parameter 1; no key is bound, so the prepared SQL text alone
        // decides which rows change.
        try {
            // ステータス更新クエリを準備する
            if(updateStatusStmt == null || resultCode == 2) {
                updateStatusStmt = con.prepareStatement(decodeString("")) ;
            }
            // ステータスを設定する
            updateStatusStmt.setString( 1,status ) ;   // ステータス設定
            // ステータス更新クエリを実行する
            int recordCount = updateStatusStmt.executeUpdate();
            if (recordCount > 0 ) {
                resultCode = 0 ;
            }
            else {
                resultCode = 1; // 対象なし
            }
            return resultCode ;
        }
        // SQL例外処理
        catch( SQLException s ) {
            errorMessage = decodeString("") + s;
            resultCode = 2; // SQLエラー
            return resultCode ;
        }
    }

    /**
     * ＤＢキー変更
     * <p>ＤＢキーの変更</p>
     * <p>@a0 DB接続オブジェクト</p>
     * <p>@r int リザルトコード</p>
     */
    int updateKey( Connection con ) {
        // Binds only key as parameter 1, with the same reuse and re-prepare rule as updateStatus.
        try {
            // キー更新クエリを準備する
            if(updateKeyStmt == null || resultCode == 2) {
                updateKeyStmt = con.prepareStatement(decodeString("")) ;
            }
            // ＤＢキーを設定する
            updateKeyStmt.setString( 1,key ) ;   // ＤＢキー設定
            // キー更新クエリを実行する
            int recordCount = updateKeyStmt.executeUpdate();
            if (recordCount > 0 ) {
                resultCode = 0 ;
            }
            else {
                resultCode = 1; // 対象なし
            }
            return resultCode ;
        }
        // SQL例外処理
        catch( SQLException s ) {
            errorMessage = decodeString("") + s;
            resultCode = 2; // SQLエラー
            return resultCode ;
        }
    }
    
    /**
     * 次のレコードへポイントする
     * <p>@r      ポイント可否</p>
     */
    boolean nextRow() {
        // Cleared first, so a call that finds no row or fails leaves lastKey empty.
        summary = "";                       // 一覧項目を初期化する
        lastKey = "";                       // キー値を初期化する
        // Requires find to have opened resultSet; if it is still null, the NullPointerException is
        // not caught here.
        try {
            boolean normal = resultSet.next();
            // ポイントできた場合
            if( normal == true ) {
                // 各フィールド値を取得する
                key = resultSet.getString(decodeString("")); // DBキー
                // Columns are read by label rather than position, so find's query may return them
                // in any order as long as these labels are present.
                code = resultSet.getString(decodeString("")); // コード
                label = resultSet.getString(decodeString("")); // 名称
                category = resultSet.getString(decodeString("")); // 区分標示
                description = resultSet.getString(decodeString("")); // 摘要
                detail = resultSet.getString(decodeString("")); // 詳細
                note = resultSet.getString(decodeString("")); // 備考
                quantity = resultSet.getInt(decodeString("")); // 数量
                amount = resultSet.getDouble(decodeString("")); // 金額
                status = resultSet.getString(decodeString("")); // ステータス
                count1 = resultSet.getInt(decodeString("")); // 数量
                count2 = resultSet.getInt(decodeString("")); // 数量
                count3 = resultSet.getInt(decodeString("")); // 数量
                count4 = resultSet.getInt(decodeString("")); // 数量
                count5 = resultSet.getInt(decodeString("")); // 数量
                count6 = resultSet.getInt(decodeString("")); // 数量
                count7 = resultSet.getInt(decodeString("")); // 数量
                count8 = resultSet.getInt(decodeString("")); // 数量
                count9 = resultSet.getInt(decodeString("")); // 数量
                count10 = resultSet.getInt(decodeString("")); // 数量
                count11 = resultSet.getInt(decodeString("")); // 数量
                count12 = resultSet.getInt(decodeString("")); // 数量
                textA = resultSet.getString(decodeString("")); // テキストA
                textB = resultSet.getString(decodeString("")); // テキストB
                intA = resultSet.getInt(decodeString("")); // 数量
                intB = resultSet.getInt(decodeString("")); // 数量
                textC = resultSet.getString(decodeString("")); // テキストC
                createdAt = resultSet.getTimestamp(decodeString("")); // 作成日
                updatedAt = resultSet.getTimestamp(decodeString("")); // 更新日

                // 一覧用表示文字列を取得する
                if( filter.equals(decodeString(""))) {
                    // On this branch, summary is detail, plus a decoded suffix when textB is null
                    // or empty, and lastKey takes key; the method returns before description is
                    // appended.
                    summary = detail ;
                    if( textB == null || textB.equals("")) {
                        summary += decodeString("") ;
                    }
                    lastKey = key ;
                    return true ;
                }

                // Otherwise key, code, label and category go to Padder.padRight with widths 10,
                // 10, 15 and 15 and a space fill, each followed by a decoded separator;
                // description is then appended below, and a null value becomes the text null
                // through concatenation.
                summary += Padder.padRight(key,10,' ') + decodeString(""); // DBキー
                summary += Padder.padRight(code,10,' ') + decodeString(""); // コード
                summary += Padder.padRight(label,15,' ') + decodeString(""); // 名称
                summary += Padder.padRight(category,15,' ')+ decodeString(""); // 区分標示
            }
            else {
                // Closing when no row remains ends the pass; the JDBC contract makes next on a
                // closed set throw SQLException, which is caught below and returns false.
                resultSet.close();
                return false ;
            }
            summary += description; // 摘要

            return true ;
        }
        catch( SQLException s ) {
            // resultSet stays open after an error, and summary keeps whatever was built before the
            // failure.
            errorMessage = decodeString("") + s;
        }
        return false ;
    }

    /**
     * 次のカラムへ移動する
     * <p>@r      移動可否</p>
     */
    boolean nextColumns() {
        // Requires resultSet to have been opened by find, as nextRow does.
        try {
            // リザルトセットのポイントを進める
            boolean normal = resultSet.next();
            if( normal == false ) {
                resultSet.close();
                return false ;
            }
            // カラム情報を取得する
            resultSetMetaData = resultSet.getMetaData();
            // The column count sets how many values are appended to rowText for this row.
            int columnCount = resultSetMetaData.getColumnCount();

            // For each column, its index and value are joined by one decoded separator, and every
            // index after the first is preceded by another; with three columns the text is 1, sep,
            // key, sep2, 2, sep, value2, sep2, 3, sep, value3.
            int i = 1 ;
            while( i <= columnCount ) {
                if( i==1 ) {
                    // Column 1 also overwrites key and restarts rowText, so with zero columns
                    // rowText would keep the previous row's text.
                    key = resultSet.getString(1) ;
                    rowText = "" + i + decodeString("") + key ;
                }
                else {
                    rowText += decodeString("") + i + decodeString("") + resultSet.getString(i) ;
                }
                i++;
            }
            return true ;
        }
        // SQL例外処理
        catch( SQLException s ) {
            errorMessage = decodeString("") + s;
            return false ;
        }
    }

    // 文字ごとに位置に応じた値とXORして文字列を復号する
    private static String decodeString(String input) {
        // Each character is XORed with one of five masks chosen by its position modulo 5, so
        // positions 0, 5 and 10 share a mask and position 7 uses the case 2 mask; applying the
        // method twice restores the input, because XOR undoes itself.
        char[] chars = input.toCharArray();
        int inputLength = chars.length;

        int i = 0;
        while (i < inputLength) {
            int mask;
            // Remainders 0 to 3 have their own cases, and remainder 4 falls to default.
            switch (i % 5) {
                case 0:
                    mask = 106;
                    break;
                case 1:
                    mask = 52;
                    break;
                case 2:
                    mask = 57;
                    break;
                case 3:
                    mask = 107;
                    break;
                default:
                    mask = 37;
                    break;
            }
            // Every mask is below 128, so only the low seven bits of a character can change, and
            // the cast keeps the 16-bit char width.
            chars[i] = (char) (chars[i] ^ mask);
            i++;
        }

        return new String(chars);
    }
}
