/*
 * Runs JDBC queries over one caller-supplied Connection and turns each result into Vectors of
 * column names, row cells and lookup lists for a Swing report screen. loadColumns is the main
 * path. It first calls loadValues, then buildTitle and buildDescription over the caller's queued
 * JLabels, then loadKeys to fix keyName, and finally assembles and runs the branch's SQL and
 * converts every cell. loadRows, loadTableName and hasMultipleRows fill further public lists or
 * fields, and getNames reads what hasMultipleRows stored. All methods share the same statement,
 * result-set and metadata fields, so calls must run one at a time. Failures are reported through a
 * false return and errorMessage.
 */
package app.report;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

import javax.swing.JLabel;

/**
 * Each call overwrites the shared JDBC fields below, so the objects left from a previous call are
 * replaced rather than kept alongside.
 */
class TableQuery 
{

/**
 * Supplied by the constructor and never closed by any method here, so the caller keeps ownership
 * of the connection.
 */
Connection connection = null;
Statement statement = null;
PreparedStatement preparedStatement = null;
ResultSet resultSet = null;
/**
 * loadValues and loadKeys read through this field instead of resultSet, because loadColumns calls
 * them while building a query whose own results go to resultSet.
 */
ResultSet lookupResult = null;
ResultSetMetaData metaData = null;

/**
 * Filled by loadColumns with one Vector per result row, cells in column order; null until the
 * first loadColumns reaches its row loop.
 */
public Vector rows = null;
/**
 * keys and keySizes run in parallel: the entries at index i come from the same lookup row (columns
 * 5 and 6). loadKeys clears both first.
 */
public Vector keys = null;
public Vector columnNames = null;
public Vector keySizes = null;
/**
 * labels and labelValues are parallel JLabel lists that buildTitle walks by the same index.
 * buildDescription clears labels but not labelValues. loadKeys reads fieldLabels and clears it
 * after each call.
 */
public Vector labels = null;
public Vector labelValues = null;
public Vector fieldLabels = null;
/**
 * indexRows through constraintRows, plus typeNames and tableNames, are only created by loadRows,
 * so they stay null until the matching block there has run.
 */
public Vector indexRows = null;
public Vector nameRows = null;
public Vector typeRows = null;
public Vector typeNames = null;
public Vector tableNames = null;
public Vector columnRows = null;
public Vector primaryRows = null;
public Vector foreignRows = null;
public Vector constraintRows = null;
/**
 * loadValues fills one of these two, depending on its first argument; the other is left as it was.
 */
public Vector uniqueNames = null;
public Vector primaryNames = null;
/**
 * Written by hasMultipleRows and read by getNames.
 */
Vector nameList = null;

String currentTable = null;
String currentType = null;
/**
 * loadTableName resets tableName to null before its query but leaves tableRemarks alone, so with
 * no match tableRemarks keeps its older value.
 */
public String tableName = null;
public String tableRemarks = null;
String keyPrefix = null;
String description = null;
String keyColumn = null;
String keyName = null;
/**
 * Set on every caught SQLException and never cleared by a later successful call, so it is
 * meaningful only after a method has returned false.
 */
public String errorMessage = null;
/**
 * The caller sets these filter values before loadColumns. Several branches bind one of them as
 * query parameter 1 and, when it is null, leave out both the filter clause and the binding, so the
 * placeholder count stays in step.
 */
public String filterValue = null;
public String filterKey = null;
public String filterCode = null;
public String filterAlt = null;
public String filterText = null;

/**
 * Each prefix field is the tail appended to one loadColumns branch's query, and is replaced by
 * buildTitle when labels are queued. Each suffix field holds the matching description from
 * buildDescription, and is public so the caller can read it after the query.
 */
String prefixA = null;
public String prefixB = null;
String prefixC = null;
public String suffixA = null;
String prefixD = null;
public String suffixB = null;
String prefixE = null;
public String suffixC = null;
String prefixF = null;
public String suffixD = null;
String prefixG = null;
public String suffixE = null;
String prefixH = null;
String prefixI = null;
public String suffixF = null;
String prefixJ = null;
public String suffixG = null;
String prefixK = null;
public String suffixH = null;
String prefixL = null;
public String suffixI = null;
String prefixM = null;
public String suffixJ = null;
String prefixN = null;
public String suffixK = null;
String prefixO = null;
public String suffixL = null;
String prefixP = null;
public String suffixM = null;
String prefixQ = null;
public String suffixN = null;

String[] fieldNames = null;

int rowCount = 0;
int flagCount = 0;
int columnCount = 0;

/**
 * Creates the Vectors that later methods call clear() on, so those are never null. The result
 * lists (rows, indexRows and the rest) stay null until a loader builds them.
 */
public TableQuery(Connection connection) 
{
keys = new Vector();
columnNames = new Vector();
keySizes = new Vector();
labels = new Vector();
labelValues = new Vector();
fieldLabels = new Vector();
// Every prefix and suffix starts as the decodeText result of its literal; buildTitle and
// buildDescription may later replace it.
prefixA = decodeText("");
prefixB = decodeText("");
prefixC = decodeText("");
suffixA = decodeText("");
prefixD = decodeText("");
suffixB = decodeText("");
prefixE = decodeText("");
suffixC = decodeText("");
prefixF = decodeText("");
suffixD = decodeText("");
prefixG = decodeText("");
suffixE = decodeText("");
prefixH = decodeText("");
prefixI = decodeText("");
suffixF = decodeText("");
prefixJ = decodeText("");
suffixG = decodeText("");
prefixK = decodeText("");
suffixH = decodeText("");
prefixL = decodeText("");
suffixI = decodeText("");
prefixM = decodeText("");
suffixJ = decodeText("");
prefixN = decodeText("");
suffixK = decodeText("");
prefixO = decodeText("");
suffixL = decodeText("");
prefixP = decodeText("");
suffixM = decodeText("");
prefixQ = decodeText("");
suffixN = decodeText("");
fieldNames = new String[50];
this.connection = connection;
}

/**
 * paramString1, 2, 3 and 5 go to loadKeys, and paramString2 with paramString5 to loadValues.
 * paramString2 selects the branch, paramChar selects the 'Y', 'I' or default form of its query,
 * and paramString4 selects the optional filter clause and which value is bound. Returns true with
 * columnNames and rows filled, or false with errorMessage set.
 */
boolean loadColumns(String paramString1, String paramString2, String paramString3, String paramString4, char paramChar, String paramString5)
{

// paramString2 selects the query; its column names go to columnNames and its rows to rows

try
{
// Created for every call because several branches (those ending in prefixK, prefixL and prefixN)
// run an unparameterised query on it, and it is closed at the end whatever branch ran.
statement = connection.createStatement();
// The boolean result is ignored: if loadValues fails, only errorMessage changes and the query
// still runs.
loadValues(decodeText(""), paramString2, paramString5);
String query;
// Branches are tested in order and the first matching one wins. If none matches, resultSet is not
// reassigned before the row loop below.
if (paramString2.equals(decodeText("")))
{
// buildTitle must run before buildDescription: buildTitle computes description from the labels,
// and buildDescription copies it and then clears them. Reversing the two would leave the old
// suffix and lose the labels. loadKeys must follow, because the query starts with keyName.
prefixA = buildTitle(prefixA);
prefixB = buildDescription(prefixB);
loadKeys(paramString1, paramString2, paramString3, paramString5);
// In this branch the 'Y' and 'I' forms add one more fragment than the default form; all three end
// with the same optional filter and tail.
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
// prefixA is buildTitle's joined label names when labels were queued; otherwise it is the value it
// already held.
query = query + decodeText("") + prefixA;
break;
case 'I': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixA;
break;
default: 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixA;
}
// The number of placeholders depends on which fragments were appended above. The binding below
// must test paramString4 the same way, or executeQuery sees an unbound or extra parameter.
preparedStatement = connection.prepareStatement(query);
// filterText is bound in the else branch when paramString4 matches the value tested here. When it
// does not match, filterText is bound only if paramString4 matches the inner value, and otherwise
// nothing is bound.
if (!paramString4.equals(decodeText("")))
{
if ((paramString4.equals(decodeText("")))) {
preparedStatement.setString(1, filterText);
}
}
else {
preparedStatement.setString(1, filterText);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
// Cleared before refilling so columnNames describes only the latest query, even though the Vector
// object itself is kept.
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixC = buildTitle(prefixC);
suffixA = buildDescription(suffixA);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
// With filterKey null, the filter fragment is left out here and the binding at 239 is skipped, so
// the statement has no placeholder to fill.
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixC;
break;
case 'I': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixC;
break;
default: 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixC;
}
preparedStatement = connection.prepareStatement(query);
if (filterKey != null) {
preparedStatement.setString(1, filterKey);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixD = buildTitle(prefixD);
suffixB = buildDescription(suffixB);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixD;
break;
case 'I': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixD;
break;
default: 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixD;
}
preparedStatement = connection.prepareStatement(query);
if (filterKey != null) {
preparedStatement.setString(1, filterKey);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixE = buildTitle(prefixE);
suffixC = buildDescription(suffixC);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixE;
break;
case 'I': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixE;
break;
default: 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixE;
}
preparedStatement = connection.prepareStatement(query);
// Parameter 1 is filterKey or filterText depending on paramString4; for any other paramString4
// nothing is bound.
if (paramString4.equals(decodeText("")))
{
preparedStatement.setString(1, filterKey);
}
else if (paramString4.equals(decodeText("")))
{
preparedStatement.setString(1, filterText);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixF = buildTitle(prefixF);
suffixD = buildDescription(suffixD);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixF;
break;
case 'I': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixF;
break;
default: 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixF;
}
preparedStatement = connection.prepareStatement(query);
// filterCode is bound only for the one paramString4 value that added the filter fragment at
// 366–367.
if (paramString4.equals(decodeText(""))) {
preparedStatement.setString(1, filterCode);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
// paramString4 chooses between a tail from prefixG and one from prefixH. Both store their
// description in suffixE, so whichever ran last sets it.
if (paramString4.equals(decodeText("")))
{
prefixG = buildTitle(prefixG);
suffixE = buildDescription(suffixE);
loadKeys(paramString1, paramString2, paramString3, paramString5);
query = decodeText("") + keyName + decodeText("");
if (filterValue != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixG;
preparedStatement = connection.prepareStatement(query);
if (filterValue != null) {
preparedStatement.setString(1, filterValue);
}
resultSet = preparedStatement.executeQuery();
}
else
{
prefixH = buildTitle(prefixH);
suffixE = buildDescription(suffixE);
loadKeys(paramString1, paramString2, paramString3, paramString5);
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterValue != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixH;
preparedStatement = connection.prepareStatement(query);
if (filterValue != null) {
preparedStatement.setString(1, filterValue);
}
resultSet = preparedStatement.executeQuery();
}
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixI = buildTitle(prefixI);
suffixF = buildDescription(suffixF);
loadKeys(paramString1, paramString2, paramString3, paramString5);
// The else path keeps the titles built at 450–451 but ignores paramChar and prefixI. It binds
// paramString4 itself as parameter 1.
if (paramString4.equals(decodeText("")))
{
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
if (filterText != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixI;
break;
case 'I': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
if (filterText != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixI;
break;
default: 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
if (filterText != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixI;
}
preparedStatement = connection.prepareStatement(query);
if (filterText != null) {
preparedStatement.setString(1, filterText);
}
resultSet = preparedStatement.executeQuery();
}
else
{
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
preparedStatement = connection.prepareStatement(query);
preparedStatement.setString(1, paramString4);
resultSet = preparedStatement.executeQuery();
}
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixJ = buildTitle(prefixJ);
suffixG = buildDescription(suffixG);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterCode != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixJ;
break;
case 'I': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterCode != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixJ;
break;
default: 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterCode != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixJ;
}
preparedStatement = connection.prepareStatement(query);
if (filterCode != null) {
preparedStatement.setString(1, filterCode);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixK = buildTitle(prefixK);
suffixH = buildDescription(suffixH);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + decodeText("") + decodeText("") + decodeText("") + prefixK;
break;
case 'I': 
query = decodeText("") + keyName + decodeText("") + decodeText("") + decodeText("") + prefixK;
break;
default: 
query = decodeText("") + keyName + decodeText("") + decodeText("") + prefixK;
}
// These branches bind nothing, so they run on the plain statement. preparedStatement still refers
// to the last statement loadKeys prepared and closed.
resultSet = statement.executeQuery(query);
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixL = buildTitle(prefixL);
suffixI = buildDescription(suffixI);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + decodeText("") + decodeText("") + decodeText("") + prefixL;
break;
case 'I': 
query = decodeText("") + keyName + decodeText("") + decodeText("") + decodeText("") + prefixL;
break;
default: 
query = decodeText("") + keyName + decodeText("") + decodeText("") + prefixL;
}
resultSet = statement.executeQuery(query);
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixM = buildTitle(prefixM);
suffixJ = buildDescription(suffixJ);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixM;
break;
case 'I': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixM;
break;
default: 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
} else if (paramString4.equals(decodeText(""))) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixM;
}
preparedStatement = connection.prepareStatement(query);
// filterKey is bound for the first paramString4 value and filterAlt for any of the other three,
// matching the four fragments added in the switch.
if (paramString4.equals(decodeText(""))) {
preparedStatement.setString(1, filterKey);
} else if (paramString4.equals(decodeText(""))) {
preparedStatement.setString(1, filterAlt);
} else if (paramString4.equals(decodeText(""))) {
preparedStatement.setString(1, filterAlt);
} else if (paramString4.equals(decodeText(""))) {
preparedStatement.setString(1, filterAlt);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixN = buildTitle(prefixN);
suffixK = buildDescription(suffixK);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + decodeText("") + decodeText("") + decodeText("") + prefixN;
break;
case 'I': 
query = decodeText("") + keyName + decodeText("") + decodeText("") + decodeText("") + prefixN;
break;
default: 
query = decodeText("") + keyName + decodeText("") + decodeText("") + prefixN;
}
resultSet = statement.executeQuery(query);
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixO = buildTitle(prefixO);
suffixL = buildDescription(suffixL);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterCode != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixO;
break;
case 'I': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterCode != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixO;
break;
default: 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterCode != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixO;
}
preparedStatement = connection.prepareStatement(query);
if (filterCode != null) {
preparedStatement.setString(1, filterCode);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText("")))
{
prefixP = buildTitle(prefixP);
suffixM = buildDescription(suffixM);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("") + prefixP;
break;
case 'I': 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("") + prefixP;
break;
default: 
query = decodeText("") + keyName + " ";
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("");
query = query + decodeText("") + prefixP;
}
preparedStatement = connection.prepareStatement(query);
// The prefixP query has no placeholders, so it runs with no binding.
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
else if (paramString2.equals(decodeText(""))) 
{
prefixQ = buildTitle(prefixQ);
suffixN = buildDescription(suffixN);
loadKeys(paramString1, paramString2, paramString3, paramString5);
switch (paramChar)
{
case 'Y': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixQ;
break;
case 'I': 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixQ;
break;
default: 
query = decodeText("") + keyName + decodeText("");
query = query + decodeText("");
if (filterKey != null) {
query = query + decodeText("");
}
query = query + decodeText("") + prefixQ;
}
preparedStatement = connection.prepareStatement(query);
if (filterKey != null) {
preparedStatement.setString(1, filterKey);
}
resultSet = preparedStatement.executeQuery();
metaData = resultSet.getMetaData();
columnCount = metaData.getColumnCount();
columnNames.clear();
for (int i = 1; i <= columnCount; i++) {
columnNames.addElement(metaData.getColumnName(i));
}
}
// rows is replaced only here. A failure before this line leaves the previous rows in place; a
// failure inside the loop leaves a partly filled new Vector.
rows = new Vector();
while (resultSet.next()) 
{
Vector row = new Vector();
for (int j = 1; j <= columnCount; j++) 
{
// Each cell is converted by type. One named column becomes a fixed marker when it holds a
// non-empty value, and "" otherwise. Timestamp types keep a Timestamp (null for SQL NULL) and the
// boolean type becomes a Boolean. The two integer type names become an Integer, and anything else
// becomes a String with null turned into "". For example, SQL NULL in an integer column yields
// Integer 0, and in a boolean column Boolean false, not "".
currentType = metaData.getColumnTypeName(j);
if (metaData.getColumnName(j).equals(decodeText("")))
{
// getString runs before wasNull, which reports on the most recent read, so a SQL NULL makes
// wasNull true and the cell becomes "".
if (!"".equals(resultSet.getString(j)) && !resultSet.wasNull()) {
row.addElement(decodeText(""));
} else {
row.addElement("");
}
}
else
{
if (currentType.equals(decodeText(""))) {
row.addElement(resultSet.getTimestamp(j));
} else if (currentType.equals(decodeText(""))) {
row.addElement(new Boolean(resultSet.getBoolean(j)));
}
else
{
if ((currentType.equals(decodeText(""))) || 
(currentType.equals(decodeText(""))))
{
row.addElement(new Integer(resultSet.getInt(j)));
}
else
{
String str = resultSet.getString(j);
if (str == null) {
row.addElement("");
} else {
row.addElement(str);
}
}
}
}
}
rows.addElement(row);
}
// The connection stays open for the next call; only the per-query objects are closed.
resultSet.close();
statement.close();
if (preparedStatement != null) preparedStatement.close();
return true;
}
catch (SQLException e)
{
// Closes whatever objects were created and ignores errors while closing, so the caller sees only
// the original SQLException text in errorMessage.
errorMessage = decodeText("") + e;
try
{
if (resultSet != null) resultSet.close();
if (statement != null) statement.close();
if (preparedStatement != null) preparedStatement.close();
}
catch (SQLException closeException)
{
}
return false;
}
}

/**
 * Each block below runs when paramString equals either of its two values, so one call may fill
 * several lists. The final constraint block runs only when paramString equals one of the two
 * values tested at 988–989; otherwise the method returns after the earlier blocks.
 */
boolean loadRows(String paramString)
{

// Loads the lookup lists selected by paramString

try
{
statement = connection.createStatement();
if ((paramString.equals(decodeText(""))) || 
(paramString.equals(decodeText(""))))
{
resultSet = statement.executeQuery(decodeText("") + prefixA);
indexRows = new Vector();
while (resultSet.next())
{
Vector row = new Vector();
// Both columns are trimmed directly, so each row must have non-null values in columns 1 and 2. A
// NULL there throws NullPointerException, which the SQLException handler does not catch.
row.addElement(resultSet.getString(1).trim());
row.addElement(resultSet.getString(2).trim());
indexRows.addElement(row);
}
resultSet.close();
}
if ((paramString.equals(decodeText(""))) || 
(paramString.equals(decodeText(""))))
{
resultSet = statement.executeQuery(decodeText("") + prefixI);
typeNames = new Vector();
typeRows = new Vector();
while (resultSet.next())
{
Vector row = new Vector();
// Column 1 is added only when non-null, so a row may hold three or four elements. Columns 3, 2 and
// 4 follow in that order. typeNames gets column 5 at the same index as typeRows.
currentTable = resultSet.getString(1);
if (currentTable != null) {
row.addElement(currentTable.trim());
}
row.addElement(resultSet.getString(3));
row.addElement(resultSet.getString(2));
row.addElement(resultSet.getString(4));
typeNames.addElement(resultSet.getString(5));
typeRows.addElement(row);
}
resultSet.close();
}
if ((paramString.equals(decodeText(""))) || 
(paramString.equals(decodeText(""))))
{
resultSet = statement.executeQuery(decodeText(""));
tableNames = new Vector();
while (resultSet.next())
{
currentTable = resultSet.getString(1);
if (currentTable != null) {
tableNames.addElement(currentTable.trim());
}
}
resultSet.close();
}
if ((paramString.equals(decodeText(""))) || 
(paramString.equals(decodeText(""))))
{
// Each columnRows entry holds the trimmed column 1 (when non-null) followed by column 2.
resultSet = statement.executeQuery(decodeText("") + prefixL);
columnRows = new Vector();
while (resultSet.next())
{
Vector row = new Vector();
currentTable = resultSet.getString(1);
if (currentTable != null) {
row.addElement(currentTable.trim());
}
row.addElement(resultSet.getString(2));
columnRows.addElement(row);
}
resultSet.close();
}
if ((paramString.equals(decodeText(""))) || 
(paramString.equals(decodeText(""))))
{
resultSet = statement.executeQuery(decodeText(""));
primaryRows = new Vector();
while (resultSet.next())
{
Vector row = new Vector();
row.addElement(resultSet.getString(1));
row.addElement(resultSet.getString(2));
primaryRows.addElement(row);
}
resultSet.close();
}
if ((paramString.equals(decodeText(""))) || 
(paramString.equals(decodeText(""))))
{
resultSet = statement.executeQuery(decodeText(""));
foreignRows = new Vector();
while (resultSet.next())
{
Vector row = new Vector();
row.addElement(resultSet.getString(1));
row.addElement(resultSet.getString(2));
foreignRows.addElement(row);
}
resultSet.close();
}
if (!paramString.equals(decodeText(""))) {
if (!paramString.equals(decodeText(""))) {
statement.close();
return true;
}
}
// Constraint rows are read by column label rather than position, so the query's select list may be
// in any order.
resultSet = statement.executeQuery(decodeText("") + prefixP);
constraintRows = new Vector();
while (resultSet.next())
{
Vector row = new Vector();
row.addElement(resultSet.getString(decodeText("")));
row.addElement(resultSet.getString(decodeText("")));
row.addElement(resultSet.getString(decodeText("")));
row.addElement(resultSet.getString(decodeText("")));
row.addElement(resultSet.getString(decodeText("")));
constraintRows.addElement(row);
}
resultSet.close();
statement.close();
}
catch (SQLException e)
{
// Lists filled by earlier blocks in this call are kept. The failing block's list may be new and
// partly filled.
errorMessage = decodeText("") + e;
return false;
}
return true;
}

/**
 * Runs a single-parameter lookup keyed by paramString. With several matching rows, the last row's
 * name and remarks win.
 */
boolean loadTableName(String paramString)
{

// Looks up the table name and remarks for paramString

try
{
tableName = null;
preparedStatement = connection.prepareStatement(decodeText(""));
preparedStatement.setString(1, paramString);
resultSet = preparedStatement.executeQuery();
while (resultSet.next())
{
currentTable = resultSet.getString(1);
if (currentTable != null) {
tableName = currentTable.trim();
}
tableRemarks = resultSet.getString(2);
}
resultSet.close();
preparedStatement.close();
}
catch (SQLException e)
{
errorMessage = decodeText("") + e;
return false;
}
return true;
}

/**
 * Returns true only when the lookup yields two or more rows. It also returns false on a database
 * error, so a false result needs errorMessage checked to tell the two apart.
 */
boolean hasMultipleRows(String paramString)
{

// Collects the matching names and checks whether there are at least two

try
{
preparedStatement = connection.prepareStatement(decodeText(""));
preparedStatement.setString(1, paramString);
resultSet = preparedStatement.executeQuery();
// Replaced only after the query succeeds, so a failure leaves the previous list (or null) for
// getNames.
nameList = new Vector();
while (resultSet.next()) {
nameList.addElement(resultSet.getString(decodeText("")));
}
resultSet.close();
preparedStatement.close();
int size = nameList.size();
if (size < 2) {
return false;
}
return true;
}
catch (SQLException e)
{
errorMessage = decodeText("") + e;
return false;
}
}

/**
 * Binds all three arguments to one lookup query and keeps column 3 values. paramString1 also
 * selects which list receives them; if it matches neither value, no list is created and nothing is
 * added.
 */
boolean loadValues(String paramString1, String paramString2, String paramString3)
{

// Collects the distinct values of column 3 into uniqueNames or primaryNames

String prevString = "";
// The target list is created before the query, so even a failed call leaves it new and empty or
// partly filled.
if (paramString1.equals(decodeText(""))) {
uniqueNames = new Vector();
} else if (paramString1.equals(decodeText(""))) {
primaryNames = new Vector();
}
try
{
preparedStatement = connection.prepareStatement(decodeText(""));
preparedStatement.setString(1, paramString1);
preparedStatement.setString(2, paramString2);
preparedStatement.setString(3, paramString3);
lookupResult = preparedStatement.executeQuery();
while (lookupResult.next())
{
// Column 3 must be non-null, because equals is called on it directly.
String flagString = lookupResult.getString(3);
// Only a value equal to the one just before it is skipped, so duplicates are removed only when the
// query returns them next to each other. For example, A, A, B, A yields A, B, A.
if ((!flagString.equals(prevString)) && 
(!flagString.equals(decodeText("")))) {
if (!flagString.equals(decodeText("")))
{
if (paramString1.equals(decodeText("")))
uniqueNames.addElement(flagString);
else if (paramString1.equals(decodeText(""))) {
primaryNames.addElement(flagString);
}
}
}
// prevString is updated for every row, including rows whose value was excluded, so an excluded
// value also resets the repeat check.
prevString = flagString;
}
lookupResult.close();
preparedStatement.close();
}
catch (SQLException e)
{
errorMessage = decodeText("") + e;
return false;
}
return true;
}

/**
 * Copies nameList into a new array in the same order. hasMultipleRows must have completed its
 * query at least once, or nameList is null and this throws.
 */
public String[] getNames()
{

// Returns the names collected by hasMultipleRows

String[] names = new String[nameList.size()];
for (int i = 0; i < nameList.size(); i++) {
names[i] = ((String)nameList.get(i));
}
return names;
}

/**
 * Joins the accessible names of all queued labels with a separator, adding a marker after each
 * name whose paired value label has empty text. In parallel it builds description from the trimmed
 * accessible descriptions. For two labels, where only the second value is empty, the title is
 * name1, separator, name2, marker. labelValues must hold at least as many entries as labels, and
 * every label needs a non-null accessible description.
 */
String buildTitle(String title)
{

// Joins the accessible names of the labels and builds the matching description

if (labels.isEmpty()) {
// With no labels queued, the caller's current title is returned and description is left untouched.
return title;
}
JLabel label = (JLabel)labels.get(0);
JLabel valueLabel = (JLabel)labelValues.get(0);
title = label.getAccessibleContext().getAccessibleName();
if (valueLabel.getText().equals("")) {
title = title + decodeText("");
}
description = label.getAccessibleContext().getAccessibleDescription().trim();
for (int i = 1; i < labels.size(); i++)
{
title += decodeText("");
description = (description + decodeText(""));
label = (JLabel)labels.get(i);
valueLabel = (JLabel)labelValues.get(i);
title += label.getAccessibleContext().getAccessibleName();
if (valueLabel.getText().equals("")) {
title = title + decodeText("");
}
description = (description + label.getAccessibleContext().getAccessibleDescription().trim());
}
return title;
}

/**
 * When labels were queued, returns the description from the preceding buildTitle; otherwise
 * returns the argument unchanged. Labels are cleared in both cases, so the next branch starts with
 * none.
 */
String buildDescription(String current)
{

// Returns the description built by buildTitle and clears the labels

if (!labels.isEmpty()) {
current = description;
}
labels.clear();
return current;
}

/**
 * Sets keyName, keys and keySizes for the query about to be built. With no fieldLabels, one lookup
 * supplies every key row. Otherwise each label's accessible name becomes a key part and is looked
 * up separately. Errors only set errorMessage, so loadColumns carries on with whatever keyName
 * holds.
 */
void loadKeys(String paramString1, String paramString2, String paramString3, String paramString4)
{

// Loads the key name information

String[] labelNames = new String[1];
keySizes.clear();
keys.clear();
if (fieldLabels.isEmpty())
{
try
{
preparedStatement = connection.prepareStatement(decodeText(""));
preparedStatement.setString(1, paramString1);
preparedStatement.setString(2, paramString2);
preparedStatement.setString(3, paramString3);
preparedStatement.setString(4, paramString4);
lookupResult = preparedStatement.executeQuery();
// When no row matches, keyName is not assigned and keeps its value from an earlier call.
boolean found = lookupResult.next();
if (!found)
{
// nothing matched, retry with the alternative fourth parameter
preparedStatement.setString(4, decodeText(""));
// Parameters 1–3 stay bound on the same PreparedStatement, so only the fourth changes for the
// retry.
lookupResult = preparedStatement.executeQuery();
found = lookupResult.next();
}
if (found)
{
keyName = lookupResult.getString(4);
keys.addElement(lookupResult.getString(5));
keySizes.addElement(new Integer(lookupResult.getInt(6)));
}
// Continues from the row after the first one. Each further row appends a separator and its column
// 4 to keyName and adds its key and size.
while (lookupResult.next())
{
keyName += decodeText("");
keyName += lookupResult.getString(4);
keys.addElement(lookupResult.getString(5));
keySizes.addElement(new Integer(lookupResult.getInt(6)));
}
lookupResult.close();
preparedStatement.close();
}
catch (SQLException e)
{
errorMessage = decodeText("") + e;
}
}
else
{
// Here keyName is built from the label names alone; the lookups add keys and sizes only for names
// that match. keys can therefore end up shorter than the number of labels.
labelNames = new String[fieldLabels.size()];
for (int i = 0; i < fieldLabels.size(); i++)
{
JLabel label = (JLabel)fieldLabels.get(i);
labelNames[i] = label.getAccessibleContext().getAccessibleName();
}
keyName = labelNames[0];
try
{
preparedStatement = connection.prepareStatement(decodeText(""));
preparedStatement.setString(1, paramString1);
preparedStatement.setString(2, paramString2);
preparedStatement.setString(3, labelNames[0]);
lookupResult = preparedStatement.executeQuery();
if (lookupResult.next())
{
keys.addElement(lookupResult.getString(5));
keySizes.addElement(new Integer(lookupResult.getInt(6)));
}
lookupResult.close();
preparedStatement.close();
}
catch (SQLException e)
{
errorMessage = decodeText("") + e;
}
for (int i = 1; i < labelNames.length; i++) {
keyName = (keyName + decodeText(""));
keyName = (keyName + labelNames[i]);
try
{
preparedStatement = connection.prepareStatement(decodeText(""));
preparedStatement.setString(1, paramString1);
preparedStatement.setString(2, paramString2);
preparedStatement.setString(3, labelNames[i]);
lookupResult = preparedStatement.executeQuery();
if (lookupResult.next())
{
keys.addElement(lookupResult.getString(5));
keySizes.addElement(new Integer(lookupResult.getInt(6)));
}
lookupResult.close();
preparedStatement.close();
}
catch (SQLException e)
{
errorMessage = decodeText("") + e;
}
}
}
// Cleared in both modes, so the next call uses the lookup mode unless the caller queues labels
// again.
fieldLabels.clear();
}

/**
 * XORs each character with a key chosen by its position modulo 5, so position 7 uses the key for
 * case 2, which is 40. Because XOR with the same key reverses itself, applying this twice returns
 * the input.
 */
private static String decodeText(String str)
{
char[] arr = str.toCharArray();
int i = 0;
while (i < arr.length) {
int c=0;
switch(i%5){
case 0: c=37; break;
case 1: c=49; break;
case 2: c=40; break;
case 3: c=84; break;
default: c=11; break;
}
arr[i]=(char)(arr[i] ^ c);
i++;
}
return new String(arr);
}

}
