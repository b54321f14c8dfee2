package common.gendb;

/**
 * Plain value holder for one mapping row; every id starts at -1 until it is set.
 */
public class GenWflCemCollEntryMapping implements Cloneable {   
   /**
    * Shared zero-length array, usable as the type argument of toArray.
    */
   public final static GenWflCemCollEntryMapping[] EMPTY_ARRAY = new GenWflCemCollEntryMapping[0];    

   protected int m_cmpId = -1;
   protected int m_caId = -1;
   protected int m_caEntryId = -1;
   protected int m_srcCtgId = -1;
   protected int m_srcEntryId = -1;
   
   public GenWflCemCollEntryMapping() {
   }
   
   public GenWflCemCollEntryMapping(int iCmpId, 
                                    int iCaId, 
                                    int caEntryId, 
                                    int srcCtgId,
                                    int srcEntryId) {
      m_cmpId = iCmpId;
      m_caId = iCaId;
      m_caEntryId = caEntryId;
      m_srcCtgId = srcCtgId;
      m_srcEntryId = srcEntryId;       
   }

   /**
    * @return Returns the cmpId.
    */
   public int getCmpId() {
      return m_cmpId;
   }

   /**
    * @param cmpId The cmpId to set.
    */
   public void setCmpId(int cmpId) {
      m_cmpId = cmpId;
   }

   /**
    * @return Returns the caId.
    */
   public int getCaId() {
      return m_caId;
   }

   /**
    * @param caId The caId to set.
    */
   public void setCaId(int caId) {
      m_caId = caId;
   }

   /**
    * @return Returns the caEntryId.
    */
   public int getCaEntryId() {
      return m_caEntryId;
   }

   /**
    * @param caEntryId The caEntryId to set.
    */
   public void setCaEntryId(int caEntryId) {
      m_caEntryId = caEntryId;
   }

   /**
    * @return Returns the srcCtgId.
    */
   public int getSrcCtgId() {
      return m_srcCtgId;
   }

   /**
    * @param srcCtgId The srcCtgId to set.
    */
   public void setSrcCtgId(int srcCtgId) {
      m_srcCtgId = srcCtgId;
   }

   /**
    * @return Returns the srcEntryId.
    */
   public int getSrcEntryId() {
      return m_srcEntryId;
   }

   /**
    * @param srcEntryId The srcEntryId to set.
    */
   public void setSrcEntryId(int srcEntryId) {
      m_srcEntryId = srcEntryId;
   }
   
   /**
    * Multi-line dump of all fields, meant for logging.
    */
   public String toString() { 
      StringBuffer buf = new StringBuffer();
      buf.append( "<== object 'GenWflCemCollEntryMapping'\n" ); 
      buf.append( "    m_cmpId = '" ).append( m_cmpId ).append( "'\n" );
      buf.append( "    m_caId = '" ).append( m_caId ).append( "'\n" );
      buf.append( "    m_caEntryId = '" ).append( m_caEntryId ).append( "'\n" );
      buf.append( "    m_srcCtgId = '" ).append( m_srcCtgId ).append( "'\n" );
      buf.append( "    m_srcEntryId = '" ).append( m_srcEntryId ).append( "'\n" );
      buf.append( "==>\n" );
      return buf.toString();
   }
      
   
   /**
    * Shallow copy; all fields are ints, so the copy shares no state with the original.
    */
   public Object clone() throws CloneNotSupportedException {
      return (Object) super.clone();
   }
}
