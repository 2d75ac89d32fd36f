/*
 * Holds one protocol message: a header packet, a TLV stream, error fields, trap fields and an
 * ordered Vector of EntryPair records. Incoming data goes through parseHeader, which reads the PDU
 * type, length and request id, and then through parse, which reads either the error status and
 * index or the trap fields before it fills the records. writeTo does the reverse: it encodes
 * records and fields into the stream and hands the header to a connection. Many accessors branch
 * on the static instanceCount. The Packet constructor raises that count, and the no-arg
 * constructor reads it, so results depend on state shared by all instances.
 */
package app.model.pair;

import app.net.peer.ConnectionListener;
import app.net.peer.Connection2;
import app.net.peer.EmptyValue;
import app.net.peer.HostAddress;
import app.net.peer.Labeled;
import app.net.peer.Packet;
import app.net.peer.ProtocolException;
import app.net.peer.ResponsePacket;
import app.net.peer.TaskRunner;
import app.net.peer.TlvBuffer;

import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

public class Message implements Serializable {
   /**
    * Set by parse from the time-ticks field masked to 32 unsigned bits, so it is never negative
    * after parsing; writeTo narrows it back to an int.
    */
   public long timeStamp;
   public Address enterprise;
   public int type;
   public Packet header;
   public int attempts;
   public byte pduType;
   public InetAddress agentAddress;
   public String name;
   /**
    * Holds EntryPair elements in wire order; errorIndex counts into this list starting from 1.
    */
   public Vector records;
   public int retries;
   public int requestId;
   public int specificTrap;
   public long receiveTime;
   public TlvBuffer stream;
   /**
    * One-based position of the failing record; zero means no record is named, which
    * removeFailedRecord and describeHeader both rely on.
    */
   public int errorIndex;
   public int errorStatus;
   public String zone;
   public int genericTrap;
   public long startTime;
   public boolean recursionDesired;
   public boolean truncated;
   public app.net.peer.Address addressData;
   public Labeled labelSource;
   public ConnectionListener listener;
   public InetAddress address;
   public long endTime;
   /**
    * Static and shared by every Message; the Packet constructor increments it, and many methods
    * only take their full path while it is zero.
    */
   public static int instanceCount;

   /**
    * The count is captured before any field is set, so the toggle at the end uses the value seen
    * on entry.
    */
   public Message(){
   	 int count = Message.instanceCount;
   	 this.header = null;
   	 this.stream = null;
   	 this.address = null;
   	 this.addressData = null;
   	 this.labelSource = null;
   	 this.name = null;
   	 this.type = 0;
   	 this.pduType = 0;
   	 this.requestId = 0;
   	 this.errorStatus = 0;
   	 this.errorIndex = 0;
   	 this.enterprise = null;
   	 this.agentAddress = null;
   	 this.genericTrap = 0;
   	 this.specificTrap = 0;
   	 this.timeStamp = 0L;
   	 this.records = null;
   	 this.truncated = false;
   	 this.retries = 0;
   	 this.attempts = 0;
   	 this.recursionDesired = false;
   	 this.listener = null;
   	 this.startTime = 0L;
   	 this.endTime = 0L;
   	 this.receiveTime = 0L;
   	 this.zone = null;

   	 // This second block overwrites the first; the values that end up in use are the ones assigned
   	 // from here on, while address, name, pduType and the three times keep their zero or null
   	 // defaults.
   	 this.addressData = null;
   	 this.labelSource = null;
   	 this.type = 0;
   	 this.requestId = 0;
   	 this.errorStatus = 0;
   	 this.errorIndex = 0;
   	 this.enterprise = null;
   	 this.genericTrap = 0;
   	 this.specificTrap = 0;
   	 this.timeStamp = 0L;
   	 this.truncated = false;
   	 this.retries = 0;
   	 this.attempts = 0;
   	 this.recursionDesired = false;
   	 this.listener = null;
   	 this.zone = "";
   	 // The no-arg path builds its own empty stream and a ResponsePacket bound to this message,
   	 // which the ResponsePacket casts elsewhere in the class depend on.
   	 this.stream = new TlvBuffer();
   	 this.header = new ResponsePacket(this);
   	 this.records = new Vector();
     // Each message gets its own Address built from the shared default, so later changes to this
     // message's enterprise field do not touch the default.
     this.enterprise = new Address(TaskRunner.defaultEnterprise);
     
     // Every no-arg construction flips the static TypedValue.enabled flag while instanceCount is
     // nonzero, so two constructions in a row restore it.
     if (count != 0)
     	TypedValue.enabled = !TypedValue.enabled;
   }

   /**
    * Delegates to the no-arg constructor first, so the listener is the only field that differs
    * from a fresh message.
    */
   public Message(ConnectionListener listener){
   	this();
   	this.listener = listener;
   }


  /**
   * Creates a message around an existing packet, using the packet's payload as the stream.
   */
  public Message(Packet packet){
  	// Same defaults as the no-arg constructor, except that the header and stream come from the
  	// given packet.
  	int count = Message.instanceCount;
  	this.header = null;
  	this.stream = null;
  	this.address = null;
  	this.addressData = null;
  	this.labelSource = null;
  	this.name = null;
  	this.type = 0;
  	this.pduType = 0;
  	this.requestId = 0;
  	this.errorStatus = 0;
  	this.errorIndex = 0;
  	this.enterprise = null;
  	this.agentAddress = null;
  	this.genericTrap = 0;
  	this.specificTrap = 0;
  	this.timeStamp = 0L;
  	this.records = null;
  	this.truncated = false;
  	this.retries = 0;
  	this.attempts = 0;
  	this.recursionDesired = false;
  	this.listener = null;
  	this.startTime = 0L;
  	this.endTime = 0L;
  	this.receiveTime = 0L;
  	this.zone = null;

  	this.addressData = null;
  	this.labelSource = null;
  	this.type = 0;
  	this.requestId = 0;
  	this.errorStatus = 0;
  	this.errorIndex = 0;
  	this.enterprise = null;
  	this.genericTrap = 0;
  	this.specificTrap = 0;
  	this.timeStamp = 0L;
  	this.truncated = false;
  	this.retries = 0;
  	this.attempts = 0;
  	this.recursionDesired = false;
  	this.listener = null;
  	this.zone = "";
  	this.records = new Vector();
  	this.enterprise = new Address(TaskRunner.defaultEnterprise);
  	// The packet is stored as given, so the ResponsePacket casts in the accessors hold only if the
  	// caller passed a ResponsePacket.
  	this.header = packet;
  	// The stream is the packet's payload object itself, so parseHeader and parse consume the
  	// packet's own read position.
  	this.stream = this.header.payload;

    // Raises the shared instanceCount only while TypedValue.enabled is set; every later message
    // then takes the nonzero-count branches.
    if (TypedValue.enabled) {
    	count++;
    	instanceCount = count;
    }
  }


  /**
   * Adds a record for the given address with an empty value.
   */
  public void addEmptyRecord(Address name){
  	EntryPair pair = new EntryPair();
  	pair.name = name;
  	pair.value = new EmptyValue();
  	this.records.addElement(pair);
  } 

  /**
   * Vector.insertElementAt accepts indexes from 0 to size inclusive and throws
   * ArrayIndexOutOfBoundsException outside that range.
   */
  public void insertRecord(int index, EntryPair pair){
  	this.records.insertElementAt(pair, index);
  } 

  public void addRecord(EntryPair pair){
  	this.records.addElement(pair);
  } 

  /**
   * Builds a fresh message through the no-arg constructor, which may itself flip
   * TypedValue.enabled, and then copies fields across; address objects and enterprise are shared,
   * not cloned.
   */
  public Message copy() {
    Message copy =  new Message();

    copy.name = this.name;
    copy.type = this.type;
    copy.startTime = this.startTime;
    copy.endTime = this.endTime;
    copy.receiveTime = this.receiveTime;
    copy.retries = this.retries;
    copy.attempts = this.attempts;
    copy.address = this.address;
    copy.addressData = this.addressData;
    copy.agentAddress = this.agentAddress;

    ((ResponsePacket)copy.header).copyFrom((ResponsePacket)this.header);

    // Only while the count is zero are the stream bytes deep-copied and the PDU fields carried
    // over; otherwise the copy keeps its constructor defaults for them.
    if (Message.instanceCount == 0){
	    if (this.stream.data != null){
	      copy.stream.data = new byte[this.stream.data.length];
	      System.arraycopy(this.stream.data, 0, copy.stream.data, 0, this.stream.data.length);
	    }

	    copy.pduType = this.pduType;
	    copy.requestId = this.requestId;
	    copy.errorStatus = this.errorStatus;
	    copy.errorIndex = this.errorIndex;
	    copy.enterprise = this.enterprise;
	    copy.genericTrap = this.genericTrap;
	    copy.specificTrap = this.specificTrap;
	    copy.timeStamp = this.timeStamp;
	}

	EntryPair pair;
	Enumeration vecElements = this.records.elements();

    while (vecElements.hasMoreElements()){
      pair = (EntryPair) vecElements.nextElement();

      // Each record gets a new EntryPair, but its name and value objects are shared with the
      // source, so mutating a value affects both messages.
      EntryPair copyPair = new EntryPair(pair.name, pair.value);

      // With a nonzero count the loop returns as soon as it reaches the first record, before
      // adding it, so the copy has no records.
      if (Message.instanceCount != 0)
        return copy;

      copy.addRecord(copyPair);
    }

    return copy;
  }

  /*
   * Parses the message body from the stream.
   */
  public boolean parse() throws ProtocolException {
  	try {
	    // PDU type -92 (a trap) selects the layout with enterprise, agent address, generic and specific trap and time stamp
	    if (this.pduType != -92) {
	    	// Must run after parseHeader, which sets pduType and advances the stream past the
	    	// request id; error status and index are read in that order.
	    	boolean hasItem = this.stream.readIntegerFlag();

	    	if (!hasItem){
	    		String errorDecoded = this.decode("");
	    		return reportError(errorDecoded);
	    	}
	    	this.errorStatus = this.stream.readInt();
	    	hasItem = this.stream.readIntegerFlag();

	    	if (!hasItem){
	    		String errorDecoded = this.decode("");
	    		return reportError(errorDecoded);
	    	}
	    	this.errorIndex = this.stream.readInt();
	    } else {
		    boolean isValid = this.stream.readOidFlag();

		    if (!isValid){
		    	String errorDecoded = this.decode("");
		    	return reportError(errorDecoded);
		    }

		    // Trap layout order on the wire: enterprise OID, agent address bytes, generic trap,
		    // specific trap, time ticks; writeTo emits them in exactly the reverse order.
		    this.enterprise = Address.fromWire(this.stream.readObjectId());

		    isValid = this.stream.readBytesFlag();

		    if (!isValid){
		    	String errorDecoded = this.decode("");
		    	return reportError(errorDecoded);
		    }

		    byte[] blob = this.stream.readBytes();
		    
		    // The raw address bytes are turned into dotted-decimal text before lookup, so
		    // getByName parses a literal rather than a host name.
		    String addressString = HostAddress.toDottedDecimal(blob);

		    // A failed lookup leaves agentAddress as it was (null for a fresh message) and parsing
		    // carries on with the next field.
		    try{
		    	this.agentAddress = InetAddress.getByName(addressString);
			} catch (UnknownHostException | SecurityException ignored) {}

		    isValid = this.stream.readIntegerFlag();

		    if (!isValid){
		    	String errorDecoded = this.decode("");
		    	return reportError(errorDecoded);
		    }
		    this.genericTrap = this.stream.readInt();
		    isValid = this.stream.readIntegerFlag();

		    if (!isValid){
		    	String errorDecoded = this.decode("");
		    	return reportError(errorDecoded);
		    }

		    this.specificTrap = this.stream.readInt();
		    isValid = this.stream.readTimeTicksFlag();

		    if (!isValid){
		    	String errorDecoded = this.decode("");
		    	return reportError(errorDecoded);
		    }

		    long timeTicks = this.stream.readInt();

		    // Masking keeps the low 32 bits as an unsigned value, e.g. a read of -1 becomes
		    // 4294967295.
		    this.timeStamp = timeTicks & 4294967295L;
	    }

	    // A missing record sequence is fatal and thrown, unlike the earlier field checks, which
	    // log and return false.
	    if (!this.stream.readSequenceFlag()){
	    	String errorDecoded = this.decode("");
	    	TaskRunner.logError(errorDecoded);
	    	ProtocolException e = new ProtocolException(this.decode(""));
	    	throw e;
	    }
	    // Parsed records are appended to the existing Vector, so calling parse twice on the same
	    // message duplicates them.
	    this.stream.readItems(this.records);
	    return true;

	    } catch (ArrayIndexOutOfBoundsException ex){
		    // Running past the end of the buffer during parsing is turned into a ProtocolException
		    // after the error is logged.
		    String errorDecoded = this.decode("");
		    TaskRunner.logError(errorDecoded);
		    ProtocolException e = new ProtocolException(this.decode(""));
		    throw e;
	    }
  }

  /*
   * Parse only the header of the message. 
   */
  public void parseHeader() throws ProtocolException {
  	try{
	    // Reads the type byte and skips the length; for a trap PDU (-92, that is 0xA4 as a signed
	    // byte) there is no request id, so it returns here.
	    this.pduType = this.stream.readByte();
	    this.stream.readLength();
	    if (this.pduType == -92)
	    	return;
	    // For other PDU types a missing integer tag is logged at info level and thrown, so parse
	    // is never reached with an unset request id.
	    if (this.stream.readIntegerFlag())
	    	this.requestId = this.stream.readInt();
	    else{
	    	String errorDecoded = this.decode("");
	    	TaskRunner.logInfo(errorDecoded);
	    	ProtocolException e = new ProtocolException(this.decode(""));
	    	throw e;
	    }

	} catch (ArrayIndexOutOfBoundsException ex){
		String errorDecoded = this.decode("");
    	TaskRunner.logInfo(errorDecoded);
    	ProtocolException e = new ProtocolException(this.decode(""));
    	throw e;
	}

  }

  /*
   * Writes the message into the stream and transmits it over the connection.
   * @param conn connection handed to the header for transmission.
   */
  public boolean writeTo(Connection2 conn){
  	// Each pass starts from reset, so a retry after the buffer grows re-encodes everything rather
  	// than continuing a partial write.
  	while (true) {
  	  try{
    	this.stream.reset();
    	// Records go in first and the header bytes last; every field is written in the reverse of
    	// the order parseHeader and parse read it, so any reordering here must be mirrored there.
    	this.stream.writeItems(records);
    	this.stream.writeSequenceHeader();
    
    	// Writes errorIndex, errorStatus and then requestId, the reverse of their read order.
    	if (this.pduType != -92){
      		this.stream.writeInteger(this.errorIndex);
	      	this.stream.writeInteger(this.errorStatus);
	      	this.stream.writeInteger(this.requestId);
	    } else {
	      // The trap layout is only written for header version zero or below; any higher version
	      // logs and returns false without transmitting.
	      int i = this.getVersion();
	      
	      if (i > 0){
	      	String decodedText = this.decode("");
	      	TaskRunner.logDebug(decodedText);
	        return false;
	      }

	      // Narrows the unsigned tick count back to an int, keeping the same low 32 bits that
	      // parse masked.
	      this.stream.writeTimeTicks((int)this.timeStamp);
	      this.stream.writeInteger(this.specificTrap);
	      this.stream.writeInteger(this.genericTrap);

	      HostAddress addrHost;

	      // Without an agent address, a HostAddress is built from a fixed decoded string instead
	      // of raw bytes.
	      if (this.agentAddress != null){
	    	addrHost = new HostAddress(this.agentAddress.getAddress());
	      } else{
	      	String decodedText = this.decode("");
	      	addrHost = new HostAddress(decodedText);
	      }

	      this.stream.writeEncodable(addrHost);
	      this.stream.writeEncodable(this.enterprise);
	    }

	    // The type byte and length are written after the body, completing the same outer framing
	    // that parseHeader reads first.
	    this.stream.writeHeader(this.pduType);

	    // Transmission happens inside the retry loop, so an IndexOutOfBoundsException raised
	    // during transmit also triggers a grow and full re-encode.
	    return this.header.transmit(conn);

	  } catch (IndexOutOfBoundsException ex) {
	    // start the whole write again if the stream can take more data
	    if (!this.stream.grow())
	      return false;
	  } catch (NullPointerException ex) {
	    // A null field hit during encoding ends the write with false after logging the exception
	    // text.
	    return this.reportError(ex.getMessage());
	  }
  	}
  }

  /**
   * Always returns false, so callers can log and fail in one statement.
   */
  public boolean reportError(String message){
  	TaskRunner.logError(message);
  	return false;
  }

  /**
   * errorIndex is one-based: an index of 3 removes the element at position 2.
   */
  public void removeFailedRecord(){
  	int i = this.errorIndex;
  	if (Message.instanceCount == 0){
  		// While the count is zero, an index of zero or below means no record failed, and nothing
  		// is removed.
  		if (i <= 0) return;
  	}
  	i--;
  	this.records.removeElementAt(i);
  }

  /*
   * Returns the native address held by addressData.
   */
  public InetAddress getAddressData() {
    // While the count is zero, a null addressData gives null, and otherwise the native form is
    // returned; a native object that is not an InetAddress is logged and yields null.
    Object obj = this.addressData;
  	try{
      if (Message.instanceCount == 0){
        if (obj == null) 
      	  return null;
        obj = this.addressData.getNative();
      }
     	return (InetAddress) obj;

    } catch (ClassCastException ex) {
      	String source = this.decode("");
      	TaskRunner.logError(new StringBuffer().append(source).append(ex).toString());
      	return null;
    }
  }

  public String getCommunity(){
    return this.header.community;
  }

  public byte[] getHeaderData(){
    return ((ResponsePacket)this.header).getHeaderBytes();
  }

  public byte[] getRawData(){
    return ((ResponsePacket)this.header).getRawBytes();
  }

  public byte[] getBuffer(){
    return this.stream.data;
  }

  /**
   * Performs a full writeTo, which transmits the message as a side effect, before reporting a
   * length.
   */
  public int getWireLength(Connection2 conn){
    boolean isValid = writeTo(conn);

    int i = isValid ? 1 : 0;

    // While the count is zero, the result is the byte length of the encoded buffer, or -1 when the
    // stream holds no array; otherwise it is 1 or 0 for write success.
    if (Message.instanceCount == 0){
      if (this.stream.data != null){
     	return this.stream.data.length;
      }
      i = -1;
    }

    return i;
  }

  public String describeHeader(){
    StringBuffer sb = new StringBuffer();
    // While the count is zero, a zero error status gives an empty string; otherwise it lists the
    // status text, the numeric index and, when errorIndex is positive, the failing record's name.
    int i = this.errorStatus;

    if (Message.instanceCount == 0){
      if (i == 0) {
        return sb.toString();
      }
      
      String statusLabel = this.decode("");
      sb.append(statusLabel);
      byte code = (byte) this.errorStatus;
      sb.append(ProtocolException.describeCode(code));
      String indexText = this.decode("") + this.errorIndex + "\n";
      sb = sb.append(indexText);
      i = this.errorIndex;
    }

    // Converts the one-based errorIndex to a list position, e.g. errorIndex 2 names record 1.
    if (i > 0)
    {
      String nameLabel = this.decode("");
      String nameText = nameLabel + this.getRecordName(this.errorIndex - 1) + "\n";
      sb = sb.append(nameText);
    }

    return sb.toString();

  }

  public int getErrorIndex()
  {
    return this.errorIndex;
  }

  public int getErrorStatus(){
    return this.errorStatus;
  }

  /**
   * While the count is zero, returns null for a missing list or an index past the end; negative
   * indexes are not checked and reach elementAt.
   */
  public Address getRecordName(int index){
    Object entry = this.records;
    if (Message.instanceCount == 0){
    	if (entry == null) {
      		return null;
    	}
      	if (this.records.size() <= index) {
      		return null;
      	}
      	entry = this.records.elementAt(index);
    }
    return ((EntryPair)entry).name;
  }

  /**
   * While the count is zero, gives -1 unless both startTime and receiveTime are positive; e.g.
   * start 1000 and receive 1250 give 250.
   */
  public long getElapsedTime(){
    long l = this.startTime;

    if (Message.instanceCount == 0){
      	if (l > 0L){
        	l = this.receiveTime;

        	if (Message.instanceCount == 0){
	          if (l > 0L){
	            l = this.receiveTime - this.startTime;
	          } else {
	          	l = -1L;
	          }
        	}
      	} else {
      		l = -1L;
      	}
	}
    return l;
  }

  public int getHeaderFlags(){
    int i = ((ResponsePacket)this.header).headerFlags;
    return i;
  }

  public byte[] getHeaderExtra(){
    return ((ResponsePacket)this.header).getExtraBytes();
  }

  /**
   * Same bounds rules as getRecordName, returning the value half of the pair.
   */
  public TypedValue getRecordValue(int index){
    Object entry = this.records;
    if (Message.instanceCount == 0){
    	if (entry == null) {
      		return null;
    	}
      	if (this.records.size() <= index) {
      		return null;
      	}
      	entry = this.records.elementAt(index);
    }
    return ((EntryPair)entry).value;
  }

  /**
   * Same bounds rules as getRecordName, returning the whole pair object, which stays owned by the
   * list.
   */
  public EntryPair getRecord(int index){
    Object entry = this.records;
    if (Message.instanceCount == 0){
    	if (entry == null) {
      		return null;
    	}
      	if (this.records.size() <= index) {
      		return null;
      	}
      	entry = this.records.elementAt(index);
    }
    return (EntryPair)entry;
  }

  public int getVersion(){
    int i = this.header.version;
    return i;
  }

  public String getHeaderComment()
  {
    String s = this.header.comment;
    return s;
  }

  /**
   * While the count is zero, the output depends on header version: version 0 lists each record,
   * versions 1 and 3 also prefix per-record exception text, and others give one fixed message.
   */
  public String describeRecords() {
    StringBuffer sb = new StringBuffer();

    if (Message.instanceCount == 0){
      switch (this.header.version)
      {
      case 0:
      {
	      Enumeration e =  records.elements();

	      while (e.hasMoreElements()){
		  	EntryPair p = (EntryPair) e.nextElement();
		  	sb.append(p.describe());
		  	sb.append("\n");
		  }
	      return sb.toString();
      }
      // Only records with a nonzero exceptionCode get the prefix; the code is narrowed to a byte
      // before lookup.
      case 1:
      case 3:
      {
	    Enumeration recordsEnumeration = this.records.elements();
	    while (recordsEnumeration.hasMoreElements()){
	    	EntryPair ep = (EntryPair) recordsEnumeration.nextElement();
	    	int exceptionCode = ep.exceptionCode;

	    	if (exceptionCode != 0)
	      		sb.append(new StringBuffer().append(this.decode("")).append(ProtocolException.describeCode((byte) exceptionCode)).toString());

	    	sb.append(ep.describe());
	    	sb.append("\n");
	    }
	    return sb.toString();
	  }
	  default:
	  {
	      	sb.append(this.decode(""));
	      	return sb.toString();
      }
      }
    }

    // With a nonzero count only the first record is described, or a fixed message when the list is
    // empty.
    Enumeration e = this.records.elements();
    if (e.hasMoreElements()){
    	sb.append(((EntryPair) e.nextElement()).describe());
    	sb.append("\n");
    	return sb.toString();
    }
    sb.append(this.decode(""));
   	return sb.toString();
  }

  public void removeRecord(int index){
    this.records.removeElementAt(index);
  }

  /**
   * Vector.removeElement drops only the first element equal to the pair and does nothing if none
   * matches.
   */
  public void removeRecord(EntryPair pair)
  {
    this.records.removeElement(pair);
  }

  /**
   * While the count is zero, a non-null address is also stored as a type-1 peer address built from
   * its textual form; if that fails, the error is logged and addressData keeps its previous value.
   */
  public void setAddress(InetAddress address) {
 	this.address = address;

  if (Message.instanceCount == 0){
    if (address == null){
      this.addressData = null;
    } else{
        try{
          String str = this.address.getHostAddress();
          app.net.peer.Address addr = app.net.peer.Address.create(1 , str );
          this.addressData = addr;
          return;
        } catch (Exception ex) {
          TaskRunner.logError(this.decode(""));
        }
      }
    }
  }

  public void setCommunity(String community)
  {
    this.header.community = community;
  }

  public void setHeaderLabel(String label)
  {
    this.header.label = label;
  }

  public void setHeaderData(byte[] data)
  {
    ((ResponsePacket)this.header).setHeaderBytes(data);
  }

  public void setPayload(byte[] payload)
  {
    ((ResponsePacket)this.header).setRawBytes(payload);
  }

  public void setStreamBytes(byte[] data)
  {
    this.stream.data = data;
  }

  /**
   * One flag is mirrored to three places: this message, its header and the stream's isLocked
   * field.
   */
  public void setRecursionDesired(boolean recursion){
    this.recursionDesired = recursion;
    this.header.recursionDesired = recursion;
    this.stream.isLocked = recursion;
	}

	public void setErrorIndex(int errorIndex)
  	{
    	this.errorIndex = errorIndex;
  	}

  	public void setErrorStatus(int errorStatus){
    	this.errorStatus = errorStatus;
  	}

  	public void setHeaderFlag(boolean flag){
    	this.header.headerFlag = flag;
  	}

  	/**
  	 * Setting a name clears both address forms, so a message carries a name or an address but not
  	 * both.
  	 */
  	public void setName(String name) {
    	this.name = name;
    	this.address = null;
    	this.addressData = null;
  	}

  	public void setHeaderId(int id){
 	   ((ResponsePacket)this.header).setId(id);
	}

  	/**
  	 * addr must be non-null. Type 1 is unwrapped to its native InetAddress (and the cast requires
  	 * one), but that InetAddress is discarded while the count is nonzero; any other type clears
  	 * address.
  	 */
  	public void setAddressData(app.net.peer.Address addr){
  		int i;

  		i = addr.getType();

  		if (i!=1){
  			this.address = null;
  		} else{
			this.address = (InetAddress) addr.getNative();

			if (Message.instanceCount!=0)
				this.address = null;
		}

    	this.addressData = addr;
  	}

  	public void setRawData(byte[] rawData)
  	{
    	((ResponsePacket)this.header).setExtraBytes(rawData);
  	}

  	/**
  	 * Replaces the value inside the existing pair, so other holders of that pair, such as a copy,
  	 * see the change; an index outside the list makes Vector throw.
  	 */
  	public void setRecordValue(int index, TypedValue value){
    	EntryPair pair = (EntryPair) this.records.elementAt(index);
    	pair.value = value;
  	}

  	public void setVersion(int version){
    	this.header.version = version;
  	}

  	public void setHeaderComment(String comment)	{
    	this.header.comment = comment;
  	}

	// XORs each character with a repeating five-value key
	private static String decode(String cipherText)
	{
	  	// Each character is changed independently by its position modulo 5, so the result always
	  	// has the same length as the input and an empty input stays empty.
	  	char [] chars = cipherText.toCharArray();

		  int length = chars.length;
		  
		  int k = 0; 

		  while (k < length) {
		    char c;

		    int key;

		    switch (k % 5)
		    {
		    case 0:
		      key = 79;
		      break;
		    case 1:
		      key = 124;
		      break;
		    case 2:
		      key = 10;
		      break;
		    case 3:
		      key = 123;
		      break;
		    default:
		      key = 106;
		      break;
		    }
		    
		    c = chars[k];
		    
		    chars[k] = ((char)(c ^ key));

		    k++;
		  }

		  return new String(chars);

	}
}
