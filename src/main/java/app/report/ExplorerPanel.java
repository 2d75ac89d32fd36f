/*
 * Builds a Swing tree from the rows of a series of database queries and passes the key values of a
 * selected node to navigator.openRecord. The second constructor runs the sections in a fixed
 * order: catalog entries with their comments, tables, columns, indexes, keys and views; then
 * grouped functions with parameters, triggers and nested packages; then basic types; then a
 * four-level view hierarchy. Each row becomes a node, and a group is attached only if it ends up
 * with children. Every section and every selection branch first tests membership in enabledTypes,
 * so the names given to the constructor decide what is loaded and what can be opened. Node fields
 * serve as cursors that hold the current parent while ordered rows are grouped, and the query
 * objects are reused for each sub-query. actionPerformed handles the toolbar that expands or
 * collapses the tree and toggles navigator.doubleClickUnlocked, while launch connects to the
 * database and shows the panel in its own frame.
 */
package app.report;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.Connection;
import java.util.Arrays;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;


/**
 * The panel is its own tree selection listener and its own button listener. The second constructor
 * registers it with the tree and with all five buttons, so every event reaches valueChanged or
 * actionPerformed.
 */
class ExplorerPanel extends JPanel
    implements TreeSelectionListener, ActionListener
{

//----------------------------------------------------------------------------


  JTree tree = null;

//----------------------------------------------------------------------------
// Gestionnaires d'acces a la base de donnees.
//----------------------------------------------------------------------------

  RecordStore4
    catalogQuery = new RecordStore4();

  /**
   * Each query object is created once and reused. Before each run the constructor sets its text
   * and filter fields, then steps through the rows with that object's own advance-style method. A
   * later run overwrites the settings and rows of the earlier one, so a sub-query must be read
   * completely before the next one is built.
   */
  RecordStore3
    schemaQuery = new RecordStore3();

  AccountRow
    tableQuery = new AccountRow();

  RecordStore
    columnQuery = new RecordStore();

  ResultRecord
    indexQuery = new ResultRecord();

  RecordDao
    keyQuery = new RecordDao();

  /**
   * Shared by the comment lookups for entries, tables and columns. Each lookup rewrites filter and
   * sqlQuery before calling query, and only the first fetched row becomes a node.
   */
  ReportRecord
    commentQuery = new ReportRecord();

  /**
   * Used twice: once per catalog entry for its views, and again for the top-level view section,
   * which replaces its filter and query text.
   */
  RecordDao4
    viewQuery = new RecordDao4();

  /**
   * Feeds the function section. Its query text depends on the separator given to the constructor.
   */
  RecordDao3
    sequenceQuery = new RecordDao3();

  /**
   * Used for the parameter rows under each function node and, later, for the rows placed under
   * each view item.
   */
  RecordQuery
    triggerQuery = new RecordQuery();

  RecordDao2
    functionQuery = new RecordDao2();

  RecordStore5
    packageQuery = new RecordStore5();

  RecordStore6
    typeQuery = new RecordStore6();

//----------------------------------------------------------------------------
// Noeuds et sous-arbres de l'explorateur.
//----------------------------------------------------------------------------

  public QuizRunner
    navigator = null;

  UnitNode
    rootNode = null;

  /**
   * schemaNode, tableGroupNode and itemNode keep the current schema, owner and kind parents from
   * one iteration of the catalog loop to the next, so a row with unchanged keys joins the same
   * branch. The function section reuses schemaNode as its current top group.
   */
  PackageNode
    schemaNode = null,
    tableGroupNode = null;

  /**
   * catalogNode is the top of the catalog section. itemNode is the current kind node that receives
   * each entry node.
   */
  OptionNode
    catalogNode = null,
    itemNode = null;

  NoteNode
    schemaRootNode = null;

  /**
   * tablesNode groups one entry's tables. tableNode is the current category node within it.
   */
  LinkNode
    tablesNode = null,
    tableNode = null;

  KeyNode
    tableItemNode = null;

  HeaderNode
    columnGroup = null;

  GroupNode
    columnItemNode = null;

  JobNode
    indexGroup = null;

  ItemNode
    indexItemNode = null;

  RowNode
    keyGroup = null;

  QuizNode
    keyItemNode = null;

  FileNode
    commentNode = null;

  /**
   * viewGroup first collects the views of one catalog entry, then is reassigned to the top-level
   * view group. codeGroup, subgroupNode, subsubgroupNode and leafGroup track the four grouping
   * levels of that last section.
   */
  BookNode
    viewGroup = null,
    codeGroup = null,
    subgroupNode = null,
    subsubgroupNode = null,
    leafGroup = null;

  GlossNode
    viewItemNode = null;

  /**
   * functionGroup tops the function section. functionNode holds the current function, and it is
   * also reassigned for each row placed under a view item in the last section.
   */
  ZoneNode
    functionGroup = null,
    functionNode = null;

  ClassNode
    typeNode = null;

  TableNode
    parameterGroup = null;

  SectionNode
    parameterItemNode = null;

  YearNode
    packageBodyGroup = null;

  XmlNode
    xmlNode = null;

  WordNode
    packageGroupNode = null;

  ValueNode
    packageItem = null;

  /**
   * typeRootNode collects the basic-type leaves. typeLeaf holds the most recently built one.
   */
  DeckNode
    typeRootNode = null,
    typeLeaf = null;

//----------------------------------------------------------------------------
//----------------------------------------------------------------------------

  String
    pendingName = null;

  /**
   * A fixed-size list view over the array given to the constructor. Every section and every
   * selection branch tests membership in it, and an empty array makes every test false.
   */
  List
    enabledTypes = null;

  /**
   * Only '1' and '2' change the function query text. Any other value, '\0' included, selects the
   * default text.
   */
  char
    separator = '\0';

  /**
   * Read only when separator is '1' or '2', where it is spliced into the function query.
   */
  String
    filterText = null;

//----------------------------------------------------------------------------

  JButton
    expandAllButton = null,
    collapseAllButton = null,
    expandLevelButton = null,
    collapseLevelButton = null,
    toggleButton = null;

  /**
   * The first eight icons are normal and rollover images for the four expand and collapse buttons.
   * lockIcon and unlockIcon are swapped on toggleButton, and actionPerformed compares them by
   * identity to know the current state.
   */
  ImageIcon
    expandIcon = null,
    collapseIcon = null,
    expandLevelIcon = null,
    collapseLevelIcon = null,
    expandRolloverIcon = null,
    collapseRolloverIcon = null,
    expandLevelRolloverIcon = null,
    collapseLevelRolloverIcon = null,
    unlockIcon = null,
    lockIcon = null;


//----------------------------------------------------------------------------
//                               Constructeurs.
//----------------------------------------------------------------------------


	ExplorerPanel(
		Connection		connection,
		JFrame			frame )
	{
		// Passes an empty type list, '\0' and no filter. Every enabledTypes test then fails, so no
		// section adds nodes and valueChanged returns at the first type test of each branch. The
		// top-level queries are still opened.
		this(connection, new String[0], '\0', null);
		// The frame gets its close listener before this panel is added and shown.
		frame.addWindowListener(new WindowCloseListener(frame, true));
		frame.getContentPane().add(this);
		// pack sizes the frame from the preferred size of the panel, which the delegated
		// constructor has fully built by this point.
		frame.pack();
		frame.setVisible(true);
 	}


//----------------------------------------------------------------------------


  // Note : l'ordre de chargement des differents types d'entites dans l'arbre
  //       est defini dans ce constructeur de la classe.

	ExplorerPanel(
		Connection		connection,
		String[]		enabledTypeNames,
		char			separator,
		String			filterText )
	{
    // BorderLayout lets the toolbar and the tree scroll pane be placed later by region
    // constraints.
    super(new BorderLayout());


//----------------------------------------------------------------------------
//                                                      Initialisations.
//----------------------------------------------------------------------------

    enabledTypes = Arrays.asList(enabledTypeNames);

    this.separator = separator;
    this.filterText = filterText;


//----------------------------------------------------------------------------
//                           Racine de l'arbre.
//----------------------------------------------------------------------------

    DefaultMutableTreeNode root = new UnitNode(decodeString(""), "");

//----------------------------------------------------------------------------
//                      Informations sur le catalogue.
//----------------------------------------------------------------------------

    catalogNode = new OptionNode(decodeString(""), decodeString(""));

    schemaQuery.filter = decodeString("");
    schemaQuery.sql = decodeString("");
    schemaQuery.openQuery(connection, false);

    // These hold the keys of the previous row for a control break. Because each row is compared
    // only with the row just before it, rows must arrive ordered by schema, then owner, then kind,
    // or the same group will show up as several sibling nodes.
    String
      schemaName = decodeString(""),
      ownerName = decodeString(""),
      kindName = decodeString("");

    boolean
      enabled = enabledTypes.contains(decodeString(""));

    // Each row adds one entry node and then runs its own comment, table, column, index, key and
    // view sub-queries before the next row is read.
    if (enabled) while (schemaQuery.advance() == true)
    {
      String

        //--------------------------------------------------------------
        // Recuperation de l'entite et des cles d'articulation.
        //--------------------------------------------------------------

        nextName = schemaQuery.id,
        nextSchema = schemaQuery.status,
        nextOwner = schemaQuery.owner,
        nextKind = schemaQuery.type;

      //--------------------------------------------------------------
      // Attribution du nom de la racine.
      //--------------------------------------------------------------

      if (! nextSchema.equals(schemaName))
      {
        // A new schema value rebuilds all three levels, even when owner and kind equal the
        // previous row. For rows (S1,O1,K1), (S1,O1,K2), (S1,O2,K1), (S2,O2,K1), S1 gets owners O1
        // (kinds K1 and K2) and O2 (K1), then S2 gets its own O2 and K1.
        schemaNode = new PackageNode(
          new LabelledString(nextSchema, nextSchema),
          decodeString(""));

        catalogNode.add(schemaNode);

        //----------------------------------------------------------
        // Rattachement de la table de plus haut niveau.
        //----------------------------------------------------------

        tableGroupNode = new PackageNode(
          new LabelledString(nextOwner, nextOwner),
          decodeString(""));

        schemaNode.add(tableGroupNode);

        //----------------------------------------------------------
        // Rattachement du type d'entite.
        //----------------------------------------------------------

        itemNode = new OptionNode(nextKind, decodeString(""));
        tableGroupNode.add(itemNode);
      }

      else

      if (! nextOwner.equals(ownerName))
      {
        // The owner changed within the same schema, so a new owner node and its first kind node go
        // under the current schemaNode.
        tableGroupNode = new PackageNode(
          new LabelledString(nextOwner, nextOwner),
          decodeString(""));

        schemaNode.add(tableGroupNode);

        itemNode = new OptionNode(nextKind, decodeString(""));
        tableGroupNode.add(itemNode);
      }

      else

      if (! nextKind.equals(kindName))
      {
        // Only the kind changed, so a new kind node goes under the current owner node.
        itemNode = new OptionNode(nextKind, decodeString(""));
        tableGroupNode.add(itemNode);
      }

      // The keys are updated after the tests, so the next row is compared with this one.
      schemaName = nextSchema;
      ownerName = nextOwner;
      kindName = nextKind;

      //--------------------------------------------------------------
      // Ajout du schema d'exploration.
      //--------------------------------------------------------------

      schemaRootNode = new NoteNode(
        new LabelledValue(schemaQuery.message, nextName),
        schemaQuery.line);

      itemNode.add(schemaRootNode);

      //--------------------------------------------------------------
      // Ajout des commentaires (nota bene).
      //--------------------------------------------------------------

      enabled = enabledTypes.contains(decodeString(""));

      // The comment of the entry itself, gated by its own type test inside the already enabled
      // catalog loop.
      if (enabled)
      {
        commentQuery.filter = decodeString("");
        // The SQL text is built by placing nextName between fixed decoded fragments, so each entry
        // issues its own comment query.
        commentQuery.sqlQuery = new StringBuffer()
              .append(decodeString(""))
              .append(nextName)
              .append(decodeString(""))
              .toString();

        commentQuery.query(connection, false);

        // fetchNext is called once, so at most one comment node is added even if the query returns
        // several rows.
        if (commentQuery.fetchNext())
        {
          commentNode = new FileNode(
            new LabelEntry(
              commentQuery.summary,
              commentQuery.code,
              commentQuery.label),

            commentQuery.detailLine);

          schemaRootNode.add(commentNode);
        }
      }

      //--------------------------------------------------------------
      // Ajout des tables.
      //--------------------------------------------------------------

      tableQuery.group = decodeString("");
      // The table query is keyed on nextName and re-run for every catalog entry.
      tableQuery.queryText = new StringBuffer()
            .append(decodeString(""))
            .append(nextName)
            .append(decodeString(""))
            .append(decodeString(""))
            .toString();

      // Opened before the table type test, so the query runs even when tables are disabled.
      tableQuery.openQuery(connection, false);

      enabled = enabledTypes.contains(decodeString(""));

      if (enabled) if
      (schemaRootNode != null)
      {
        // A fresh tablesNode and a reset previousSchema for each entry, so categories are grouped
        // only within this entry's tables.
        tablesNode = new LinkNode(decodeString(""),
        decodeString(""));

        String
          previousSchema = decodeString("");

        // Another control break, this time on category. Consecutive rows with the same category
        // share one tableNode, so rows must be ordered by category.
        while (tableQuery.nextFormatted())
        {
          if (! tableQuery.category.equals(previousSchema))
          {
            // The category node's second text is the category followed by a decoded suffix.
            tableNode = new LinkNode(
              tableQuery.category,
              new StringBuffer()
                .append(tableQuery.category)
                .append(decodeString(""))
                .toString());

            tablesNode.add(tableNode);
          }

          // Updated for each row so that the next row is compared with this one.
          previousSchema = tableQuery.category;

          DefaultMutableTreeNode tableItem = new KeyNode(
            new ValueTriple(
              tableQuery.outputText,
              tableQuery.code,
              tableQuery.name),

            tableQuery.summaryText);

          //--------------------------------------------------------
          // Ajout du commentaire associe a la table.
          //--------------------------------------------------------

          if (enabledTypes
            .contains(decodeString("")))
          {
            commentQuery.filter = decodeString("");
            // The table comment query combines nextName and tableQuery.name, so every table row
            // issues a further query on the same connection.
            commentQuery.sqlQuery = new StringBuffer()
              .append(decodeString(""))
              .append(nextName)
              .append(decodeString(""))
              .append(tableQuery.name)
              .append("")
              .toString();

            commentQuery.query(connection, false);

            if (commentQuery.fetchNext())
            {
              commentNode = new FileNode(
                new LabelEntry(
                  commentQuery.summary,
                  commentQuery.code,
                  commentQuery.label),

                commentQuery.detailLine);

              tableItem.add(commentNode);
            }
          }

          // Goes under the tableNode set by this or an earlier row of the same category.
          tableNode.add(tableItem);
        }

        // DefaultMutableTreeNode.isLeaf is true when a node has no children, so an entry with no
        // table rows gets no tables group. The same test hides every other empty group below.
        if (! tablesNode.isLeaf())
        {
          schemaRootNode.add(tablesNode);
        }
      }

      //--------------------------------------------------------------
      // Ajout des colonnes.
      //--------------------------------------------------------------

      columnQuery.filter = decodeString("");
      // Keyed on nextName like the table query, and also re-run for every entry.
      columnQuery.query = new StringBuffer()
            .append(decodeString(""))
            .append(nextName)
            .append(decodeString(""))
            .append(decodeString(""))
            .toString();

      // Runs before the column type test, just like the table query.
      columnQuery.scan(connection, false);

      enabled = enabledTypes.contains(decodeString(""));

      if (enabled) if
      (schemaRootNode != null)
      {
        // Columns form a flat list with no category break.
        columnGroup = new HeaderNode(decodeString(""),
          decodeString(""));

        while (columnQuery.advance())
        {
          DefaultMutableTreeNode result = new GroupNode(
            new NamedValue(
              columnQuery.listing,
              columnQuery.code,
              columnQuery.title),

            columnQuery.fullLabel);

          //--------------------------------------------------------
          // Ajout du commentaire associe a la colonne.
          //--------------------------------------------------------

          if (enabledTypes
            .contains(decodeString("")))
          {
            commentQuery.filter = decodeString("");
            // Each column issues its own comment query, keyed on nextName and columnQuery.title.
            commentQuery.sqlQuery = new StringBuffer()
              .append(decodeString(""))
              .append(nextName)
              .append(decodeString(""))
              .append(columnQuery.title)
              .append("")
              .toString();

            commentQuery.query(connection, false);

            if (commentQuery.fetchNext())
            {
              commentNode = new FileNode(
                new LabelEntry(
                  commentQuery.summary,
                  commentQuery.code,
                  commentQuery.label),

                commentQuery.detailLine);

              result.add(commentNode);
            }
          }

          columnGroup.add(result);
        }

        // Without braces only the add is conditional. The group was already filled above.
        if (! columnGroup.isLeaf())
        schemaRootNode.add(columnGroup);
      }

      //--------------------------------------------------------------
      // Ajout des index.
      //--------------------------------------------------------------

      indexQuery.listQuery = new StringBuffer()
            .append(decodeString(""))
            .append(nextName)
            .append(decodeString(""))
            .append(decodeString(""))
            .toString();

      indexQuery.scan(connection, false);

      enabled = enabledTypes.contains(decodeString(""));

      if (enabled) if
      (schemaRootNode != null)
      {
        indexGroup = new JobNode(decodeString(""),
        decodeString(""));

        indexQuery.mode = decodeString("");

        // Each row becomes one ItemNode directly under the index group, with no comment lookup.
        while (indexQuery.nextLine())
        {
          DefaultMutableTreeNode entry = new ItemNode(
            new LabelTriple(
              indexQuery.line,
              indexQuery.code,
              indexQuery.title),

            indexQuery.summary);

          indexGroup.add(entry);
        }

        if (! indexGroup.isLeaf())
        schemaRootNode.add(indexGroup);
      }

      //--------------------------------------------------------------
      // Ajout des cles.
      //--------------------------------------------------------------

      keyQuery.query = new StringBuffer()
            .append(decodeString(""))
            .append(nextName)
            .append(decodeString(""))
            .append(decodeString(""))
            .toString();

      keyQuery.query(connection, false);

      enabled = enabledTypes.contains(decodeString(""));

      if (enabled) if
      (schemaRootNode != null)
      {
        // Key rows become QuizNode children of a single group.
        keyGroup = new RowNode(decodeString(""),
        decodeString(""));

        // Reassigned for each row. Only the local is used, and the keyItemNode field is not
        // touched.
        QuizNode result = null;

        // rootMarker is set after the key query has run and before its rows are read.
        keyQuery.rootMarker = decodeString("");

        while (keyQuery.advance())
        {
          // ColumnInfo carries a fourth value besides the three texts. The QuizNode branch of
          // valueChanged turns its int size field into text.
          result = new QuizNode(
            new ColumnInfo(
              keyQuery.breadcrumb,
              keyQuery.code,
              keyQuery.label,
              keyQuery.rank),

            keyQuery.separator);

          keyGroup.add(result);
        }

        if (! keyGroup.isLeaf())
        schemaRootNode.add(keyGroup);
      }

      //--------------------------------------------------------------
      // Ajout des vues.
      //--------------------------------------------------------------

      viewQuery.filter = decodeString("");
      // The per-entry view query, keyed on nextName like the other sub-queries.
      viewQuery.query = new StringBuffer()
            .append(decodeString(""))
            .append(nextName)
            .append(decodeString(""))
            .append(decodeString(""))
            .toString();

      viewQuery.find(connection, false);

      enabled = enabledTypes.contains(decodeString(""));

      if (enabled) if
      (schemaRootNode != null)
      {
        // This per-entry view group ends up in the catalog subtree. The field is reassigned later
        // for the top-level view section.
        viewGroup = new BookNode(decodeString(""), decodeString(""));

        while (viewQuery.nextRow())
        {
          DefaultMutableTreeNode viewNode = new GlossNode(
            new LabeledValue2(
              viewQuery.summary,
              viewQuery.key),

            viewQuery.lastKey);

          viewGroup.add(viewNode);
        }

        if (! viewGroup.isLeaf())
        {
          schemaRootNode.add(viewGroup);
        }
      }
    }

    // The catalog section appears only if at least one entry was added.
    if (!  catalogNode.isLeaf())
    {
      root.add(catalogNode);
    }


//----------------------------------------------------------------------------
//                             Informations d'ordre général.
//----------------------------------------------------------------------------


    functionGroup = new ZoneNode(decodeString(""),
      decodeString(""));

    // lastKey is set before the query text is chosen and the cursor opened.
    sequenceQuery.lastKey = decodeString("");

    // For separator '1' with filterText "X", the query becomes a decoded fragment, then "X", then
    // two more fragments. For '\0' or any other character, the fixed default text is used and
    // filterText is ignored.
    switch (separator)
    {
      case '1': case '2':

        sequenceQuery.query = new StringBuffer()
          .append(decodeString(""))
          .append(filterText)
          .append(decodeString(""))
          .append(decodeString(""))
          .toString();

        break;

      default:

      sequenceQuery.query = decodeString("");
    }

    // The cursor is opened whatever the enabled test below decides.
    sequenceQuery.openCursor(connection, false);

//----------------------------------------------------------------------------

    String
      previousName = decodeString(""),
      previousKey = decodeString("");

    // One type test gates the whole function loop. The three sub-sections inside it each test
    // their own type as well.
    enabled = enabledTypes.contains(decodeString(""));

    // A two-level control break: rows must be ordered by street, then by description, for each
    // group to appear once.
    if (enabled) while (sequenceQuery.advance())
    {
      //-------------------------------------------------------------
      // Recuperation des cles d'articulation.
      //-------------------------------------------------------------

      String
        nextKey = sequenceQuery.code,
        nextName = sequenceQuery.description,
        nextProcedure = sequenceQuery.street;

      //-------------------------------------------------------------
      // Attribution du nom. Informations sur le catalogue.
      //-------------------------------------------------------------

      if (! nextProcedure.equals(previousName))
      {
        // The catalog record is looked up by the current group key, once for each change of group.
        catalogQuery.recordKey = nextProcedure;

        // A result of 0 builds the label from the loaded attributes. Any other result gives a node
        // with fixed decoded texts, whose user object is not a LabelledString.
        if (catalogQuery.load(connection) == 0)
        {
          // With attribute2 "A", attribute5 "B" and attribute6 "C", the label is "A", then a
          // decoded prefix, "B" and a decoded suffix, then "C". An empty or null attribute5 drops
          // the bracketed part and gives "AC".
          String schemaLabel = new StringBuffer()
            .append(catalogQuery.attribute2)
            .append(catalogQuery.attribute5 == null || catalogQuery.attribute5.equals("") ? "" :
              new StringBuffer()
                .append(decodeString(""))
                .append(catalogQuery.attribute5)
                .append(decodeString(""))
                .toString())
              .append(catalogQuery.attribute6.equals("") ? "" :
                catalogQuery.attribute6)
            .toString();

          schemaNode = new PackageNode(
            new LabelledString(nextProcedure, nextProcedure),
            schemaLabel);
        }
        else
        {
          schemaNode = new PackageNode(
            decodeString(""),
            decodeString(""));
        }

        // A new group always starts a new type node, even if the description equals the previous
        // row's.
        typeNode = new ClassNode(nextName, decodeString(""));
        schemaNode.add(typeNode);
        // The group is attached to functionGroup when it is created, so later rows that only add
        // children are shown without being added again.
        functionGroup.add(schemaNode);
      }

      else

      if (! nextName.equals(previousKey))
      {
        // Only the description changed, so a new type node goes under the current group.
        typeNode = new ClassNode(nextName, decodeString(""));
        schemaNode.add(typeNode);
      }

      // Updated after the tests so that the next row is compared with this one.
      previousName = nextProcedure;
      previousKey = nextName;

      // One node per row. Its KeyValueLabel carries nextKey, and the parameter, trigger and
      // package sub-queries below are all keyed on it.
      functionNode = new ZoneNode(
        new KeyValueLabel(sequenceQuery.line, nextKey),
        sequenceQuery.summary);

      typeNode.add(functionNode);

      //--------------------------------------------------------------------
      // Ajout des parametres en entree et en sortie.
      //--------------------------------------------------------------------

      triggerQuery.filter = decodeString("");
      // The parameter query is built from nextKey between decoded fragments.
      triggerQuery.query = new StringBuffer()
        .append(decodeString(""))
        .append(nextKey)
        .append(decodeString(""))
        .append(decodeString(""))
        .toString();

      // Runs before the parameter type test.
      triggerQuery.scanRows(connection, false);

      enabled = enabledTypes.contains(decodeString(""));

      if (enabled) if (functionNode != null)
      {
        // A fresh group for each function node, attached only if it receives rows.
        parameterGroup = new TableNode(decodeString(""), decodeString(""));

        while (triggerQuery.nextRecord())
        {
          SectionNode parameterNode = new SectionNode(
            new NamedItem(
              triggerQuery.displayText,
              triggerQuery.code,
              triggerQuery.title),

              triggerQuery.detail);

          parameterGroup.add(parameterNode);
        }

        if (! parameterGroup.isLeaf())
        {
          functionNode.add(parameterGroup);
        }
      }

      //--------------------------------------------------------------------
      // Ajout des triggers.
      //--------------------------------------------------------------------

      functionQuery.filterValue = decodeString("");
      // The trigger-section query for this function, also keyed on nextKey.
      functionQuery.listQuery = new StringBuffer()
            .append(decodeString(""))
            .append(nextKey)
            .append(decodeString(""))
            .append(decodeString(""))
            .toString();

      functionQuery.scanRecords(connection, false);

      enabled = enabledTypes.contains(decodeString(""));

      if (enabled) if (functionNode != null)
      {
        // Collects XmlNode rows for the current function.
        packageBodyGroup = new YearNode(decodeString(""),
          decodeString(""));

        while (functionQuery.nextRecord())
        {
          // This local variable shadows the xmlNode field, which keeps its initial null.
          XmlNode xmlNode = new XmlNode(
            new TitledValue(
              functionQuery.rowText,
              functionQuery.code,
              functionQuery.name),

            functionQuery.detail);

          packageBodyGroup.add(xmlNode);
        }

        if (! packageBodyGroup.isLeaf())
        {
          functionNode.add(packageBodyGroup);
        }
      }

      //--------------------------------------------------------------------
      // Ajout des procedures stockees imbriquees, des packages de plus
      // haut niveau et du package principal.
      //--------------------------------------------------------------------

      packageQuery.filterValue = decodeString("");
      // The nested-package query for this function, keyed on nextKey.
      packageQuery.queryText = new StringBuffer()
            .append(decodeString(""))
            .append(nextKey)
            .append(decodeString(""))
            .append(decodeString(""))
            .toString();

      packageQuery.runQuery(connection, false);

      enabled = enabledTypes.contains(decodeString(""));

      if (enabled) if (functionNode != null)
      {
        packageGroupNode = new WordNode(decodeString(""), decodeString(""));

        while (packageQuery.nextRow())
        {
          // This local variable shadows the packageItem field, which is left unchanged.
          ValueNode packageItem = new ValueNode(
            new LabeledValue(
              packageQuery.summaryLine,
              packageQuery.code,
              packageQuery.name),

            packageQuery.detailLine);

          packageGroupNode.add(packageItem);
        }

        if (! packageGroupNode.isLeaf())
        {
          functionNode.add(packageGroupNode);
        }
      }
    }

    // The function section appears only if at least one group was added.
    if (! functionGroup.isLeaf())
    {
      root.add(functionGroup);
    }

//----------------------------------------------------------------------------
//                      Informations sur les types basiques.
//----------------------------------------------------------------------------

    typeRootNode = new DeckNode(decodeString(""), decodeString(""));

    // The type query has fixed text and runs whether or not the type section is enabled.
    typeQuery.query = decodeString("");
    typeQuery.emptyMarker = decodeString("");

    typeQuery.runQuery(connection, false);

    enabled = enabledTypes.contains(decodeString(""));

    // Basic types form a flat list with one leaf per row.
    if (enabled) while (typeQuery.nextRow())
    {
      // TextPair holds matchName and column1. The DeckNode branch of valueChanged reads its name
      // field.
      typeLeaf = new DeckNode(
        new TextPair(
          typeQuery.matchName,
          typeQuery.column1),

        typeQuery.lastKey);

      typeRootNode.add(typeLeaf);
    }

    // Hidden when there are no type rows.
    if (! typeRootNode.isLeaf())
    {
      root.add(typeRootNode);
    }

//----------------------------------------------------------------------------
//                              Informations sur les vues.
//----------------------------------------------------------------------------

    viewGroup = new BookNode(decodeString(""), decodeString(""));

    // The view query is reused with new filter and text. Views already placed under catalog
    // entries stay where they are, because their groups were attached earlier.
    viewQuery.filter = decodeString("");
    viewQuery.query = decodeString("");
    viewQuery.find(connection, false);

    // The previous keys for a four-level control break on code, label, category and description.
    String
      previousCode = decodeString(""),
      previousLabel = decodeString(""),
      previousCategory = decodeString(""),
      previousDescription = decodeString("");

    enabled = enabledTypes.contains(decodeString(""));

    // Each row adds one view item under the current leafGroup, plus its trigger rows.
    if (enabled) while (viewQuery.nextRow())
    {
      //--------------------------------------------------------------------
      // Recuperation de la procedure principale et des cles d'articulation.
      //--------------------------------------------------------------------

      String
        nextKey = viewQuery.key,
        nextCode = viewQuery.code,
        nextLabel = viewQuery.label,
        nextCategory = viewQuery.category,
        nextDescription = viewQuery.description;

      //--------------------------------------------------------------------
      // Attribution du nom de la racine.
      //--------------------------------------------------------------------

      if (! nextCode.equals(previousCode))
      {
        // A new code rebuilds all four levels, even when the lower keys repeat. For rows
        // (C1,L1,K1,D1), (C1,L1,K1,D2), (C1,L2,K1,D1), C1 gets L1 with K1 holding D1 and D2, then
        // L2 with its own K1 and D1.
        codeGroup = new BookNode(nextCode, decodeString(""));
        subgroupNode = new BookNode(nextLabel, decodeString(""));
        subsubgroupNode = new BookNode(nextCategory, decodeString(""));
        leafGroup = new BookNode(nextDescription, decodeString(""));
        subsubgroupNode.add(leafGroup);
        subgroupNode.add(subsubgroupNode);
        codeGroup.add(subgroupNode);
        viewGroup.add(codeGroup);
      }

      else

      if (! nextLabel.equals(previousLabel))
      {
        // The label changed within the same code, so three new levels go under the current
        // codeGroup.
        subgroupNode = new BookNode(nextLabel, decodeString(""));
        subsubgroupNode = new BookNode(nextCategory, decodeString(""));
        leafGroup = new BookNode(nextDescription, decodeString(""));
        subsubgroupNode.add(leafGroup);
        subgroupNode.add(subsubgroupNode);
        codeGroup.add(subgroupNode);
      }

      else

      if (! nextCategory.equals(previousCategory))
      {
        // The category changed, so a new category and description pair goes under the current
        // subgroupNode.
        subsubgroupNode = new BookNode(nextCategory, decodeString(""));
        leafGroup = new BookNode(nextDescription, decodeString(""));
        subsubgroupNode.add(leafGroup);
        subgroupNode.add(subsubgroupNode);
      }

      else

      if (! nextDescription.equals(previousDescription))
      {
        // Only the description changed, so a new leaf group goes under the current category.
        leafGroup = new BookNode(nextDescription, decodeString(""));
        subsubgroupNode.add(leafGroup);
      }

      // All four keys are updated so that the next row compares against this one.
      previousCode = nextCode;
      previousLabel = nextLabel;
      previousCategory = nextCategory;
      previousDescription = nextDescription;

      //--------------------------------------------------------------------
      // Ajout des nota bene.
      //--------------------------------------------------------------------

      DefaultMutableTreeNode viewItem = new GlossNode(
        new LabeledValue2(
          viewQuery.summary,
          viewQuery.key),

        viewQuery.lastKey);

      // The trigger query is reused for each view and keyed on the view's key. These rows have no
      // type test of their own.
      triggerQuery.filter = decodeString("");
      triggerQuery.query = new StringBuffer()
        .append(decodeString(""))
        .append(nextKey)
        .append(decodeString(""))
        .append(decodeString(""))
        .toString();

      triggerQuery.scanRows(connection, false);

      // Each row adds a ZoneNode built from two texts. It replaces the functionNode field, which
      // the function section no longer uses at this point.
      while (triggerQuery.nextRecord())
      {
        functionNode = new ZoneNode(
          triggerQuery.displayText,
          triggerQuery.detail);

        viewItem.add(functionNode);
      }

      // The view item goes under the leafGroup chosen by the control break above.
      leafGroup.add(viewItem);
    }

    // The view section appears only if it received at least one code group.
    if (! viewGroup.isLeaf()) root.add(viewGroup);

//----------------------------------------------------------------------------
//                           Creation de l'arbre.
//----------------------------------------------------------------------------

    tree = new TreeWithTooltips(this, root);

//----------------------------------------------------------------------------
//                  Creation de la barre des boutons.
//----------------------------------------------------------------------------

    expandIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    // Class.getResource resolves each name relative to this class's package unless the name starts
    // with a slash.
    collapseIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    expandLevelIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    collapseLevelIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    expandRolloverIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    collapseRolloverIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    expandLevelRolloverIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    collapseLevelRolloverIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    unlockIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

    lockIcon = new ImageIcon(getClass()
      .getResource(decodeString("")));

//----------------------------------------------------------------------------

    expandAllButton = new JButton(expandIcon);
    // The rollover icon is shown while the pointer is over the button. Hiding the border leaves
    // only the icon visible.
    expandAllButton.setRolloverIcon(expandRolloverIcon);
    expandAllButton.setBorderPainted(false);
    expandAllButton.setToolTipText(decodeString(""));
    // All five buttons share the same tight insets, so they line up as a compact strip.
    expandAllButton.setMargin(PrintStyles.tightInsets);
    expandAllButton.addActionListener(this);

    collapseAllButton = new JButton(collapseIcon);
    collapseAllButton.setRolloverIcon(collapseRolloverIcon);
    collapseAllButton.setBorderPainted(false);
    collapseAllButton.setToolTipText(decodeString(""));
    collapseAllButton.setMargin(PrintStyles.tightInsets);
    collapseAllButton.addActionListener(this);

    expandLevelButton = new JButton(expandLevelIcon);
    expandLevelButton.setRolloverIcon(expandLevelRolloverIcon);
    expandLevelButton.setBorderPainted(false);
    expandLevelButton.setToolTipText(decodeString(""));
    expandLevelButton.setMargin(PrintStyles.tightInsets);
    expandLevelButton.addActionListener(this);

    collapseLevelButton = new JButton(collapseLevelIcon);
    collapseLevelButton.setRolloverIcon(collapseLevelRolloverIcon);
    collapseLevelButton.setBorderPainted(false);
    collapseLevelButton.setToolTipText(decodeString(""));
    collapseLevelButton.setMargin(PrintStyles.tightInsets);
    collapseLevelButton.addActionListener(this);

    // Starts with lockIcon and has no rollover icon, because actionPerformed swaps its icon and
    // reads it back to know the state.
    toggleButton = new JButton(lockIcon);
    toggleButton.setBorderPainted(false);
    toggleButton.setToolTipText(decodeString(""));
    toggleButton.setMargin(PrintStyles.tightInsets);
    toggleButton.addActionListener(this);

//----------------------------------------------------------------------------

    JPanel topPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));

    // Buttons are laid out left to right in this order by the left-aligned FlowLayout.
    topPanel.add(expandAllButton);
    topPanel.add(collapseAllButton);
    topPanel.add(expandLevelButton);
    topPanel.add(collapseLevelButton);
    topPanel.add(toggleButton);

    // The decoded constraint picks the BorderLayout region of the toolbar.
    add(topPanel, decodeString(""));

//----------------------------------------------------------------------------
//                  Ajout des articulations.
//----------------------------------------------------------------------------

    tree.setToolTipText("");
    // The renderer draws each node of the tree.
    tree.setCellRenderer(new NodeRenderer());
    tree.setFont(PrintStyles.listFont);
    // Several separate paths can be selected together, and the expand and collapse buttons act on
    // each of them.
    tree.getSelectionModel()
      .setSelectionMode(TreeSelectionModel.DISCONTIGUOUS_TREE_SELECTION);

    // Registered last, after the tree is fully configured, so selections reach valueChanged.
    tree.addTreeSelectionListener(this);

//----------------------------------------------------------------------------
//                    Ajout du panneau d'arborescence.
//----------------------------------------------------------------------------

    JScrollPane treeScrollPane = new JScrollPane(tree);
    // The scroll pane wraps the tree and is placed in a region set by another decoded constraint.
    add(treeScrollPane, decodeString(""));
  }


//----------------------------------------------------------------------------
// Selection de l'unité logique concernee.
//----------------------------------------------------------------------------


  public void valueChanged(
    TreeSelectionEvent      event)
  {
    // getLastSelectedPathComponent reads the path returned by getSelectionPath, so in a multiple
    // selection only that one path's node is used.
    DefaultMutableTreeNode anchorNode =
      (DefaultMutableTreeNode) tree.getLastSelectedPathComponent();

    // Null when nothing is selected, for example after clearSelection in actionPerformed fires
    // this listener.
    if (anchorNode == null)
    {
      return;
    }

    else

    if (anchorNode instanceof NoteNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object source;

      // Every branch follows the same pattern: return unless the node's type is enabled, then open
      // a record only if the user object has the expected class. The first matching instanceof
      // test decides which branch runs.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else

      {
        return;
      }

      // Any other user object falls through to the end of the method without calling navigator.
      if (source instanceof LabelledValue)
      {
        LabelledValue result = (LabelledValue)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.value,
          "",
          "");

        // Returning after the call keeps the remaining branches from being tested.
        return;
      }
    }

//-------------------------------------------------------------------------
//                                                    Compte dimensionnel.
//-------------------------------------------------------------------------


    else

    if (anchorNode instanceof KeyNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object      source;

      // Table nodes pass code and unit, so a record is opened with two key values.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof ValueTriple)
      {
        ValueTriple result = (ValueTriple)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.code,
          result.unit,
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                               Donnees associees.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof GroupNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object      source;

      // Column nodes pass code and note from their NamedValue.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof NamedValue)
      {
        NamedValue result = (NamedValue)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.code,
          result.note,
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                              Liste de descriptifs.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof ItemNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object source;

      // Index nodes pass key and value from their LabelTriple.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof LabelTriple)
      {
        LabelTriple result = (LabelTriple)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.key,
          result.value,
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                               Donnees associees.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof QuizNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object  source;

      // Key nodes pass four values, the last one taken from an int field.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof ColumnInfo)
      {
        // The int size field is turned into its decimal text, so a size of 12 becomes "12".
        ColumnInfo result = (ColumnInfo)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.key,
          result.hint,
          new Integer(result.size).toString());

        return;
      }
    }

//----------------------------------------------------------------------------
//                               Procedures stockees.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof PackageNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object      source;

      // PackageNode is used both for the schema and owner nodes of the catalog section and for the
      // groups of the function section. Only those with a LabelledString user object open a
      // record.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else

      {
        return;
      }

      if (source instanceof LabelledString)
      {
        LabelledString result = (LabelledString)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.value,
          "",
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                             Legendes de tables et de vues.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof GlossNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object source;

      // GlossNode comes from both the per-entry views and the view section, and both are built
      // with a LabeledValue2.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof LabeledValue2)
      {
        LabeledValue2 result = (LabeledValue2)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.value,
          "",
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                              Triggers, variables et constantes.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof ZoneNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object source;

      // ZoneNode also covers functionGroup and the rows under view items. Only nodes carrying a
      // KeyValueLabel, the function nodes, open a record.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof KeyValueLabel)
      {
        KeyValueLabel result = (KeyValueLabel)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.first,
          "",
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                              Parametres.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof SectionNode)
    {
      //--------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //--------------------------------------------------------------------

      Object source;

      // Parameter nodes pass value and extra from their NamedItem.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof NamedItem)
      {
        NamedItem result = (NamedItem)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.value,
          result.extra,
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                              Vues XML.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof XmlNode)
    {
      //---------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //---------------------------------------------------------------------

      Object source;

      // XmlNode rows from the function section pass first and second from their TitledValue.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof TitledValue)
      {
        TitledValue result = (TitledValue)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.first,
          result.second,
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                           Procedures stockees imbriquees.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof ValueNode)
    {
      //---------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //---------------------------------------------------------------------

      Object source;

      // Nested-package nodes pass first and second from their LabeledValue.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof LabeledValue)
      {
        LabeledValue result = (LabeledValue)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.first,
          result.second,
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                              Types basiques.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof DeckNode)
    {
      //---------------------------------------------------------------------
      // Recuperation de la cle d'articulation.
      //---------------------------------------------------------------------

      Object source;

      // Basic-type leaves pass only the name.
      if (enabledTypes.contains(decodeString("")))
      {
        source = anchorNode.getUserObject();
      }

      else return;

      if (source instanceof TextPair)
      {
        TextPair result = (TextPair)source;

        //------------------------------------------------------------------
        // Recuperation du nom et du numero d'articulation de la racine.
        //------------------------------------------------------------------

        navigator.openRecord(
          result.getKind(),
          result.name,
          "",
          "");

        return;
      }
    }

//----------------------------------------------------------------------------
//                               Notes de la procedure.
//----------------------------------------------------------------------------

    else

    if (anchorNode instanceof FileNode)
    {
      Object result;

      // Comment nodes from all three comment lookups end up here. Without braces the else belongs
      // to this if.
      if (enabledTypes.contains(decodeString("")))
        result = anchorNode.getUserObject();
      else return;

      if (result instanceof LabelEntry)
      {
        LabelEntry user = (LabelEntry) result;

        navigator.openRecord(
          user.getKind(),
          user.key,
          user.value,
          "");

        return;
      }
    }
  }


//----------------------------------------------------------------------------
// Execution des commandes de l'utilisateur.
//----------------------------------------------------------------------------


  public void actionPerformed(
    ActionEvent                   event)
  {
    // The buttons are told apart by comparing the event source by identity with the stored
    // references.
    if (event.getSource() == expandAllButton)
    {
      // With nothing selected there is no path to expand, so the button does nothing.
      if (tree.isSelectionEmpty())
      {
        return;
      }

      // getSelectionPaths returns every path of the discontiguous selection.
      TreePath[] paths = tree.getSelectionPaths();

      for (int i = 0; i < paths.length; i++)
      {
        // expandPath makes the children of that node visible, while deeper descendants keep their
        // own expanded state.
        tree.expandPath(paths[i]);
      }

      // Clearing the selection fires valueChanged, which returns at its null test.
      tree.clearSelection();
    }

    else

    if (event.getSource() == collapseAllButton)
    {
      if (tree.isSelectionEmpty())
      {
        return;
      }

      TreePath[] paths = tree.getSelectionPaths();

      for (int i = 0; i < paths.length; i++)
      {
        tree.collapsePath(paths[i]);
      }

      tree.clearSelection();
    }

    else

    if (event.getSource() == expandLevelButton)
    {
      // Walking from the last row up to row 1 expands each row shown at the start. Expanding row i
      // shifts only the rows below it, so the rows still to visit keep their indexes. With rows 0
      // to 3, rows 3, 2 and 1 are expanded and row 0 is skipped.
      for (int i = tree.getRowCount() - 1; i > 0; i--)
      {
        tree.expandRow(i);
      }

      tree.clearSelection();
    }

    else

    if (event.getSource() == collapseLevelButton)
    {
      // Collapsing runs from the bottom for the same reason: rows above the current index keep
      // their positions. Row 0 is never collapsed.
      for (int i = tree.getRowCount() - 1; i > 0; i--)
      {
        tree.collapseRow(i);
      }

      tree.clearSelection();
    }

    else

    if (event.getSource() == toggleButton)

    if (toggleButton.getIcon() == lockIcon)
    {
      // The dangling else chain below belongs to this inner if, so both icon tests run only for
      // toggleButton events.
      toggleButton.setIcon(unlockIcon);
      toggleButton.setToolTipText(
        decodeString(""));
      // navigator is used without a null check, so it must have been assigned before the toggle is
      // pressed.
      navigator.doubleClickUnlocked = true;
    }

    else

    if (toggleButton.getIcon() == unlockIcon)
    {
      // The reverse switch: lockIcon is shown again and doubleClickUnlocked is cleared.
      toggleButton.setIcon(lockIcon);
      toggleButton.setToolTipText(
        decodeString(""));
      navigator.doubleClickUnlocked = false;
    }
  }


//----------------------------------------------------------------------------
// Lancement autonome de l'explorateur.
//----------------------------------------------------------------------------


  public static void main(String argv[])
  {
    // Delegates so that other code can start the explorer through launch with the same arguments.
    launch(argv);
  }

  public static void launch(String argv[])
  {
    try
    {
      // The cross-platform look and feel is set before any component is created. A failure is
      // ignored and leaves the current look and feel in place.
      UIManager.setLookAndFeel(
        UIManager.getCrossPlatformLookAndFeelClassName());
    }
    catch(Exception e) {}

    DatabaseConnector connexion = new DatabaseConnector();

    // The connection field is read only after connect reports success.
    if (connexion.connect())
    {
      Connection connection = connexion.connection;
      JFrame parent = new JFrame();
      // The frame constructor adds, packs and shows the panel, so no reference to the panel needs
      // to be kept.
      new ExplorerPanel(connection, parent);
    }

    else

    {
      // The failure message goes to standard output.
      System.out.println(
        decodeString(""));

      if (! MainApplet.isRunning())
      {
        // The process exits only when MainApplet.isRunning() returns false. Otherwise the method
        // simply returns.
        System.exit(0);
      }
    }
  }


//-------------------------------------------------------------------------
// Desencodage des chaines de caracteres : chaque caractere est combine
// par ou exclusif avec une cle cyclique de cinq valeurs. Une chaine d'au
// plus un caractere passe une seule fois dans la boucle.
//-------------------------------------------------------------------------

  private static String decodeString(String text)
  {
    // toCharArray gives a new array, so the input string is not changed.
    char[] table = text.toCharArray();
    int length = table.length;
    // fork is false only for a one-character input. The loop condition then switches to j == 0,
    // which visits that single index.
    boolean fork = (length == 1 ? false : true);

    // An empty input has length 0, so j < 0 fails at once and an empty string is returned.
    for (int j = 0; fork ? (j < length) : (j == 0); j++)
    {
      // The key is picked by j % 5, so the pattern repeats every five characters: index 7 uses the
      // same key as index 2.
      table[j] = (char) (table[j] ^
        (char)(j % 5 == 0 ? 0x0027
              :(j % 5 == 1 ? 0x002d
              :(j % 5 == 2 ? 0x006d
              :(j % 5 == 3 ? 0x0031 : 0x0034)))));
    }

    // A new String is built from the changed array.
    return new String(table);
  }
}


//----------------------------------------------------------------------------
//----------------------------------------------------------------------------
