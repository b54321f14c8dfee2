package common.selectBeans;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.menu.Tools;
import common.util.StringUtils;

import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

/**
 * Manage the work controlling a List of SelectBeans.
 * This will return the StringBuffer that represents the look and feel of a pages
 * containing select bean steps.
 * The Developer has to call the render() method to print to the screen.
 * This manager will also know how to display a bean once a step was performed and
 * what bean/step is next/current.
 * 
 * see few optional method to disable back and next for a bean.
 */
public class SelectBeanManager {

  public static final String copyright =
    "Licensed Material - Property of Northwind , 5724-I68. " +
    "(C) Copyright Northwind Ltd. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
    "by GSA ADP Schedule Contract with Northwind Ltd.";

  public static final String SEQUENCE = "sequence";

  private AustinContext m_ctx = null;
  private HttpServletRequest m_request = null;
  private String m_url = null;
  /**
   * Both link sets start empty so beans have links even when the request brings no back link.
   */
  private BackLink m_current_back_links = new BackLink("");
  private BackLink m_new_back_links = new BackLink("");
  private String m_back_message = null;
  private String m_default_doit = null;

  private ISelectBean [] m_select_beans = null;
  private boolean [] m_displayBean = null;//used to control whether a bean should be displayed or not.
  private boolean m_noSelect = false;
  private int m_subMenu = -1;
  private BackLink m_backLink = null;
  
  private int m_sequence = -1;//USED FOR TO KNOW WHICH BEAN TO SHOW.
  private int [] m_nextBackSequence = null;//USED TO KEEP NEXT AND BACK INFO.
  private boolean m_sequenceSet = false;//WHETHER USER SET MANALLY THE SEQENCE.
  private HashMap m_name_to_index;//MAPS A SELECT BEAN STRING TO ITS INDEX.
  /**
   * 
   * @param actx the Austin context.
   * @param request servlet request, used to see whether a certain select bean should take action
   * and whether the sequence was passed in to display a certain bean. 
   * @param menu the sub menu that this is for.
   * @param back_message the message of the back link.
   * @param a_default_doit the action that has to receive the step passed, added to the back links.
   * @param no_select whether a select bean is displayed completly with a call to getCurrent() 
   * and not only it's slection look. 
   * @param selectBeans What SelectBeans are there for this step.
   * @throws AustinException
   */
  public SelectBeanManager(AustinContext actx, HttpServletRequest request, int menu, String back_message, String a_default_doit, boolean no_select, ISelectBean [] selectBeans) throws AustinException {
    m_ctx = actx;
    m_request = request;
    m_subMenu = menu;
    m_url = Tools.getURL(m_ctx, m_subMenu);
    m_backLink = new BackLink(request);
    // The request's back links are used only when it carries a current link.
    if (null != m_backLink.getCurrent()) {
      m_current_back_links = m_backLink;
    }
    m_back_message = back_message;
    m_default_doit = a_default_doit;
    m_select_beans = selectBeans;
    m_noSelect = no_select;
    m_displayBean = new boolean[selectBeans.length];
    m_nextBackSequence = new int[selectBeans.length];
    String doit = StringUtils.checkString(request.getParameter("doit"), "-1");// gets the selected bean string.

    //loop over these select beans and do all necessary actions to display for next time.    
    for (int i = 0; i < m_select_beans.length; i++) {
      if(null == m_name_to_index)
        m_name_to_index = new HashMap();
      // Indexes are stored as strings and parsed again in getIndexForBean.
      m_name_to_index.put(m_select_beans[i].getSelectBeanString(), ""+i);
      m_displayBean[i] = true;//enable it for now.
      m_nextBackSequence[i] = -1;//set to nothing for now.
      if (!m_noSelect) {        //set the sequence, if displaying or not.
        // In wizard mode bean i moves on to step i + 2, the step number after its own one-based
        // position i + 1.
        m_select_beans[i].setNextSequence(i + 2);
      }
      m_select_beans[i].setAustinContext(m_ctx);

      // set the url, page for all the select beans in the list and its back links container.
      m_select_beans[i].setURL(m_url);
      m_select_beans[i].setCurrentBackLinks(m_current_back_links);
      String sequenceInputs = "";
      if (null != m_default_doit && !m_default_doit.equals("")) {
        sequenceInputs  = new StringBuffer("").append("<input type=hidden name=doit value='").append(m_default_doit).append("'>").toString();
      }
      // This is rebuilt on every pass and gives the same result each time, so the last value is
      // the one kept.
      m_new_back_links = m_backLink.addNewLink(Tools.getURL(m_ctx, menu), back_message, sequenceInputs);
      m_select_beans[i].setNewBackLinks(m_new_back_links);

      //set the no select flag for this bean.
      if (!m_select_beans[i].setNoSelect(m_noSelect)) {
        throw new AustinException(m_ctx.getMessage(ResourceList.SELECTBEANS_ERROR_NO_SEQUENCE, new Object [] { m_select_beans[i].getSelectBeanString() }));
      }
     
      // see whether this one is to be done or not,
      // (that is it has doit = its selectbean string.)
      if (doit.equals(m_select_beans[i].getSelectBeanString())) {
        // let the selected bean read its parameters from the request.
        m_select_beans[i].doSelect(m_request);
      }
    }
  }
  
  /**
   * Returns -1 when the bean is unknown, when no beans were given, or when the stored index cannot
   * be parsed.
   */
  public int getIndexForBean( ISelectBean a_bean ){
    if( null != m_name_to_index)
    try{
       String sret = (String)m_name_to_index.get(a_bean.getSelectBeanString());
       if( null != sret){
         return Integer.parseInt(sret);
       }
     }catch(Exception e){
       e.printStackTrace();
     }
     return -1;
  }
   
  /**
   * The index is not checked; -1 from an unknown name makes this throw
   * ArrayIndexOutOfBoundsException.
   */
  public void setNextBackSequenceForBean(int index, int sequence){
    this.m_nextBackSequence[index] = sequence;
  }

  public void setNextBackSequenceForBean(String a_beanString, int sequence){
    setNextBackSequenceForBean(containsSelectBean(a_beanString), sequence);
  }

  public void setNextBackSequenceForBean(ISelectBean a_bean, int sequence){
    setNextBackSequenceForBean(containsSelectBean(a_bean.getSelectBeanString()), sequence);
  }
  
  /**
   * Out of range indexes are ignored, so hiding or showing a missing bean does nothing.
   */
  private void setDisplayOptionForBean(int index, boolean a_flag){
    if( null != this.m_displayBean && index >= 0 && this.m_displayBean.length > index){
      this.m_displayBean[index] = a_flag;
    }
  }    
  public void hideBean(int index){
    setDisplayOptionForBean(index,false);
  }
  public void showBean(int index){
    setDisplayOptionForBean(index,true);
  }
  public boolean isBeanVisible(int index){
    if(null != this.m_displayBean && index >= 0 && this.m_displayBean.length > index)
      return this.m_displayBean[index];
    return false;
  }

  /**
   * this will call the display and render the header and user description of this page.
   * @param nMenu
   * @param pagetitle the title. 
   * @param pagedescription the description (no description row if empty). 
   * @return the rendered page.
   * @throws AustinException
   */
  public String render( int nMenu, String pagetitle, String pagedescription) throws AustinException {
    StringBuffer sb = new StringBuffer(128);
    
    sb.append(m_ctx.getGUIContext().getLook().startWizard(nMenu, pagetitle));
    // A full stop is appended after the description, so it should not end with one.
    if( null != pagedescription && !pagedescription.equals("") ){
      sb.append(new StringBuffer()
        .append("\n<table border='0' width='100%' cellspacing='0' cellpadding='2'><tr><td>")
        .append(pagedescription)
        .append(".</td></tr></table>\n").toString());
    }
    
    sb.append(display());
    
    sb.append(m_ctx.getGUIContext().getLook().endWizard());
    return sb.toString();
  }
  /**
   * render the page with all the beans in the container.
   * assume one form that contains all data and call the sequence step for which beand do next.
   * (ie all the html of all the beans is in there.
   * @return the StringBuffer ready for display.
   * @throws AustinException
   */
  public StringBuffer display() throws AustinException {
    final String C_SEQUENCE = SelectBeanManager.SEQUENCE;
    StringBuffer sb = new StringBuffer("");

    String doit  = StringUtils.checkString(this.m_request.getParameter("doit"), "-1");    // this has the current select bean we are working on.
    String doit2 = StringUtils.checkString(this.m_request.getParameter("doit2"), "-1");    // passed on in the step form.

    sb.append( "<table border='0' cellspacing='0' cellpadding='0' width='100%'>" ); //$NON-NLS-1$
    // This hidden form is what the step number links submit; each link fills in its sequence field
    // before submitting.
    sb.append(new StringBuffer()
      .append( "<form method=post name=select_step_form action='" ).append( this.m_url ).append( "' >" ) //$NON-NLS-1$ //$NON-NLS-2$
      .append("<input type=hidden name=doit value=select_step>") //$NON-NLS-1$
      .append("<input type=hidden name=doit2 value='").append(escapeHtmlAttribute(doit2)).append("'>") //$NON-NLS-1$ //$NON-NLS-2$
      .append( m_current_back_links.getIntoForm() ).append( "\n" ) //$NON-NLS-1$
      .append("<input type=hidden name="+C_SEQUENCE+">") //$NON-NLS-1$
      .append( "</form>" ) //$NON-NLS-1$
      .toString() );

    // print all the beans
    int nSelectBean = 0;
    // Without the wizard every visible bean is drawn in full and no step state is used.
    if( this.m_noSelect == true) { //used to create get and set beans, so that call getCurrent from the bean action 
    	for( int i = 0; i < m_select_beans.length; i++ ) {
    	  if(this.m_displayBean[i] == true){
    		sb.append("<tr><td nowrap align='left' width='100%'>"); //$NON-NLS-1$
    		sb.append(m_select_beans[i].getCurrent(m_request) );
    		sb.append("</td></tr>"); //$NON-NLS-1$
    	  }
        }  
    	sb.append("</table>");
    	return sb;
    }
    // else, means do the wizard.

    getSequence();
    // With no sequence given, the step after the bean named by doit is shown; an unknown doit
    // gives -1 + 2 = 1, the first step.
    if( this.m_sequence < 0){
      this.m_sequence = containsSelectBean(doit) + 2;
    }

    for( int i = 0; i < m_select_beans.length; i++ ) {
      if(this.m_displayBean[i] == true){
    	  // get the form information for the important fields into the next page.
    	  StringBuffer sb_sequenceInfo = new StringBuffer("");
    	  // A back sequence set for this bean is used in its back link; otherwise the link returns
    	  // to this bean's own step number.
    	  if(this.m_nextBackSequence[i] > 0)
        		  sb_sequenceInfo.append( "<input type=hidden name=" + C_SEQUENCE+" value='").append( this.m_nextBackSequence[i] ).append( "'>" ); //$NON-NLS-1$
    	  else
        		  sb_sequenceInfo.append( "<input type=hidden name=" + C_SEQUENCE+" value='").append(nSelectBean+1).append("'>"); //$NON-NLS-1$
    	  String sequenceInputs = null;
    	  
    	  if (null != m_default_doit && !m_default_doit.equals("")) {
    		  sequenceInputs = new StringBuffer().append(sb_sequenceInfo).append("<input type=hidden name=doit value='").append(m_default_doit).append("'>").toString();
    	  }else {
    		  sequenceInputs = sb_sequenceInfo.toString();  
    	  }
    	  
    	  m_new_back_links = m_backLink.addNewLink(Tools.getURL(m_ctx, m_subMenu), m_back_message, sequenceInputs);
    	  m_select_beans[i].setNewBackLinks(m_new_back_links);
    	
    	  String action = m_select_beans[i].getSelectBeanString();
    	  
    	  // With a sequence set by hand, the bean just before the visible step with that number,
    	  // or the first bean, becomes the action and moves on to it.
    	  if(this.m_sequenceSet) {
    		  //could be diffrent that the one we hjave in the doit.
    		  int counter = 0;
    		  for( int j = 0; j < m_select_beans.length; j++ ) {
    			  if(this.m_displayBean[j] == true){
    				  counter++;
    				  if(counter == this.getSequence()){
    					  action = this.m_select_beans[j>0?j-1:0].getSelectBeanString();
    					  this.m_select_beans[j>0?j-1:0].setNextSequence(this.m_sequence);
    				  }
    			  }
    		  }    	  
    	  }
    	  // The bean that was just submitted moves the wizard on: if it is visible step 2, the
    	  // current step becomes 3.
    	  if(doit.equals(action) && this.m_sequenceSet == false){    	  
    		  this.m_sequence = (nSelectBean+1)+1;//point to next one the number.
    		  this.m_select_beans[i].setNextSequence(this.m_sequence);
    	  }
    	  sb.append("<tr>"); //$NON-NLS-1$
    	  // Steps are counted over visible beans only, so hidden beans do not leave gaps in the
    	  // numbering.
    	  if( this.m_sequence == (nSelectBean+1) ) {//currently selected.
    		  sb.append( new StringBuffer() //display arrow icon.
    				  .append("<td class='wizard_current' valign='middle' width='12'>") //$NON-NLS-1$
    				  .append( m_ctx.getImageString(ResourceList.SELECTBEANS_IMAGE_WIZARD_CURRENT_ARROW, 12, 17, 0) )
    				  .append( "</td>" ) //$NON-NLS-1$
    				  .toString() );

    		  sb.append("<td class='wizard_current' valign='middle' width='20'>"); //$NON-NLS-1$
    		  sb.append( new StringBuffer() //display number
    				  .append( "&nbsp;" ) //$NON-NLS-1$
    				  .append( (nSelectBean + 1) ) 
    				  .append( "&nbsp;" ) //$NON-NLS-1$
    				  .toString() );
    		  sb.append( "</td>" ); //$NON-NLS-1$

    		  sb.append("<td nowrap align='left' valign='middle' width='100%' bgcolor='#edf1f2'>");//add the select href	
    		  sb.append( m_select_beans[i].getCurrent(m_request) );
    	  }
    	  else if( this.m_sequence > (nSelectBean+1) ){//can be selected.
    		  sb.append( new StringBuffer() //display spacer image.
    				  .append("<td class='wizard_before' valign='middle' width='12'>") //$NON-NLS-1$ //$NON-NLS-2$
    				  .append( m_ctx.getImageString(ResourceList.SELECTBEANS_IMAGE_SPACER, 12, 17, 0) )
    				  .append( "</td>" ) //$NON-NLS-1$
    				  .toString() );

    		  sb.append("<td class='wizard_before' valign='middle' width='20' "); //$NON-NLS-1$
    		  sb.append( new StringBuffer() //display number
    				  .append( "onclick='document.select_step_form.sequence.value=").append((nSelectBean+1)).append("; document.select_step_form.submit(); return false'>&nbsp;").append((nSelectBean+1)).append("&nbsp;" ) //$NON-NLS-1$ //$NON-NLS-2$
    				  .toString() );
    		  sb.append( "</td>" ); //$NON-NLS-1$

    		  sb.append("<td nowrap align='left' valign='middle' width='100%'>"); //add the select href	                                                                              
    		  sb.append( this.m_select_beans[i].getAfter() );
    	  }else{//can't be selected.
    		  sb.append( new StringBuffer() //display spacer image.
    				  .append("<td class='wizard_after' valign='middle' width='12'>") //$NON-NLS-1$ //$NON-NLS-2$
    				  .append( m_ctx.getImageString(ResourceList.SELECTBEANS_IMAGE_SPACER, 12, 17, 0) )
    				  .append( "</td>" ) //$NON-NLS-1$ //$NON-NLS-2$
    				  .toString() );

    		  sb.append("<td class='wizard_after' valign='middle' width='20'>"); //$NON-NLS-1$
    		  sb.append( new StringBuffer() //display number
    				  .append( "&nbsp;" ) //$NON-NLS-1$
    				  .append( (nSelectBean + 1) ) 
    				  .append( "&nbsp;" ) //$NON-NLS-1$
    				  .toString() );
    		  sb.append( "</td>" ); //$NON-NLS-1$

    		  sb.append("<td nowrap align='left' valign='middle' width='100%'>"); //add the select href	                                                                              
    		  sb.append( this.m_select_beans[i].getBefore() );
    	  }        
        
    	  sb.append("</td>"); //end of select link column //$NON-NLS-1$
    	  sb.append("</tr>"); //end of step row //$NON-NLS-1$

    	  nSelectBean++;
      }
    }

    sb.append("</table>"); //$NON-NLS-1$
    return sb;
  }

  /**
   * Escape a request value so it can be written inside a quoted html attribute.
   */
  private static String escapeHtmlAttribute(String value){
    // The ampersand must be replaced first so the entities added after it are not escaped again.
    return value.replace("&", "&amp;").replace("'", "&#39;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
  }

  public int getSelectBeanSequenceId(ISelectBean bean){
    return containsSelectBean(bean.getSelectBeanString());
  }

  public int getSelectBeanSequenceId(String sName){
    return containsSelectBean(sName);
  }

  
  /**
   * Check whether this list has a select bean with this name, if found return its place in the list
   * else -1.
   * 
   * @param bean_name
   * @return int the sequence id (or position in the list, -1 if cannot be found.)
   */
  private int containsSelectBean(String bean_name){
    for( int i = 0; i < m_select_beans.length; i++){
      if( bean_name.equals( m_select_beans[i].getSelectBeanString())){
        return i;
      }
    }
    return -1;
  }

  /**
   * Meaning that the user has selected something.
   */
  public boolean isActive(){
    String selectedBeanString = getSelectedBean();
    getSequence();
    getDoIt();
    
    // Position 0 is not counted, so choosing the first bean alone does not make this true; a
    // sequence above 0 does.
    return  ((containsSelectBean(selectedBeanString) > 0) || (this.m_sequence > 0));//doit=bean and or cc=
  }

  public boolean isBeanSelected( String bean_name){
    if ( getSelectedBean().equals(bean_name)){
      return containsSelectBean(bean_name) >= 0;
    }else
      return false;
  }
  public boolean isCurrentBean( ISelectBean bean){
    return isCurrentSequence(getSelectBeanSequenceId(bean));
  }
  public boolean isCurrentBean( String a_beanName){
    return isCurrentSequence(getSelectBeanSequenceId(a_beanName));
  }
  
  public boolean isBeanSelected(int indexInList){
    return isBeanSelected(this.m_select_beans[indexInList].getSelectBeanString());
  }
  public boolean isBeanSelected(ISelectBean selecteBean){
    return isBeanSelected(selecteBean.getSelectBeanString());
  }
  

  public String getSelectedBean(){
    return StringUtils.checkString(this.m_request.getParameter( "doit" ), "-1");
  }

  public boolean isCurrentSequence( int a_sequence){
    getSequence();
    if( this.m_sequence == a_sequence){
      return true;
    }
    return false;
  }

  /**
   * Reads the request only while no sequence was set by hand; a missing or non-positive value
   * keeps the stored one.
   */
  public int getSequence(){
    if (!m_sequenceSet) {
      int a_sequence = StringUtils.checkInt( this.m_request.getParameter( SelectBeanManager.SEQUENCE ), -1 );
      if(a_sequence > 0 ){
        this.m_sequence = a_sequence;
      }
    }
    return this.m_sequence;
  }
  
  public static int getSequence( HttpServletRequest a_request){
      return StringUtils.checkInt( a_request.getParameter( SelectBeanManager.SEQUENCE ), -1 );
  }
  
  public void setSequence(int a_sequence){
    this.m_sequenceSet = true;
    this.m_sequence = a_sequence;
  }
  
  public boolean isComplete(){
    // True once the sequence is past the last step, e.g. 4 with three beans; hidden beans are
    // still counted.
    return (this.m_select_beans.length  < getSequence());
  }

  private String getDoIt(){
    return StringUtils.checkString(m_request.getParameter("doit"),"-1");
  }

public int getBeanCount() {
	if(m_select_beans == null)
		return 0;
	return m_select_beans.length;
}
}
