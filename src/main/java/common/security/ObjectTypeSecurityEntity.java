/*
 * Mutable holder pairing an object action id with an object group id, with getters and setters for
 * each and a toString that prints both, such as oac_id = 3, obg_id = 7.
 */
package common.security;

   public class ObjectTypeSecurityEntity {

		public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68." +
		                                       " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted "   +
		                                       "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   
	   private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/ObjectTypeSecurityEntity.java#1 $";
	   private static final String cvsTagName = "$Name$";

     /**
      * Both ids are package-visible, so classes in this package can set them without the setters;
      * each is 0 until set.
      */
     int objectActionId;
     int objectGroupId;
 
     public int getObjectActionId() {
        return objectActionId;
     }
      
     public int getObjectGroupId() {
        return objectGroupId;
     }
      
     public void setObjectActionId(int id) {
        objectActionId = id;
     }
      
     public void setObjectGroupId(int id) {
        objectGroupId = id;
     }
		
     public String toString() {
        return "oac_id = " + objectActionId +", obg_id = " + objectGroupId;
     }
  }
