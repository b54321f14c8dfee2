/*
 * Decides which entries may leave an approval step that needs every listed user and role to
 * approve. For each entry leaving with the approved exit value, the code locks the entry and loads
 * its record for this step path. It moves the current user's id, and every pending role the user
 * holds, from the pending lists to the approved lists, and appends the event comment. The entry is
 * released only when the user was found and both pending lists are empty or absent, or when the
 * user is an admin of the collaboration area. Otherwise the updated record is written back and the
 * entry stays, while entries with any other exit value pass straight through.
 */
package com.ibm.ccd.workflow.common.steps;

import com.ibm.ccd.workflow.common.WorkflowPerformer;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowEvent;

import common.context.AustinContext;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.enum_.gen.WorkflowStepExitValueEnum;
import common.error.AustinException;
import common.fastcollections.FastIntArrayList;
import common.fastcollections.FastIntObjectHashMap;
import common.gendb.GenWflCaeCollAreaEntry;
import common.gendb.GenWflCaeCollAreaEntryTable;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.HashMap;

public class AndApprovalStep extends AbstractStep {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68."
			+ " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by"
			+ " GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Attribute keys in each entry's per-step record; each holds a list of user or role ids stored
	 * as strings, and ids move from a pending key to the matching approved key as approvals
	 * arrive.
	 */
	public static final String NOT_YET_APPROVED_USERS_KEY = "Pending Approval (Users)";
	public static final String NOT_YET_APPROVED_ROLES_KEY = "Pending Approval (Roles)";
	public static final String APPROVED_USERS_KEY = "Approved (Users)";
	public static final String APPROVED_ROLES_KEY = "Approved (Roles)";

	/**
	 * Constructor.
	 */
	public AndApprovalStep(AustinContext ctx, IWorkflow wfl, String id) throws AustinException {
		super(ctx, wfl, id);

	}

	// Note that its ok for this method to throw an exception (even AustinException)
	public int[] getEntrySetForMoveOut(IWorkflowEvent wfe,
									   int[] entries,
									   IStepAtPath currentStepPath,
									   FastIntObjectHashMap exitValues) throws AustinException {

		ICollaborationArea ca = wfe.getCollaborationArea();
		String comment = wfe.getComment();
		FastIntArrayList approvedEntries = new FastIntArrayList();
		// The approver is always the user of the security context; the id is compared as its
		// decimal string against the stored lists.
		int userId = m_ctx.getSecurityContext().getUserId();
		String userName = m_ctx.getSecurityContext().getUsername();
		logger.debug("AndApprovalStep.getEntrySetForMoveOut, userId :[" + userId + "]");

		int stepPathId = currentStepPath.getId();
		String stepPath = currentStepPath.getPathAsText();

		GenWflCaeCollAreaEntry caEntry = null;
		try {
			// A null array is returned as is, so the caller gets null rather than an empty array.
			if (entries == null) {
				return entries;
			}
			//check to see which of the entries has been approved by the current user
			int entry;
			for (int entIdx = 0; entIdx < entries.length; entIdx++) {
				entry = entries[entIdx];
				logger.debug("AndApprovalStep(" + stepPath + ").getEntrySetForMoveOut entry id: [" + entry + "]" + (String) exitValues.get(entry));
				// Only entries leaving with the approved exit value go through the bookkeeping
				// below; any other value sends the entry straight to the result through the else
				// branch.
				if (WorkflowStepExitValueEnum.APPROVED_ENUM.db.equals(exitValues.get(entry))) {
					// The master lock on the entry covers the whole read, modify and write of its
					// record, and the finally block releases it on every path out of the try.
					m_ctx.getLockMgr().acquireMasterLock(ca.getContainer().getLockEntityType(), entry, true);
					try {
						caEntry = GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(m_ctx, m_ctx.getCompanyId(), ca.getId(), stepPathId, entry);
						// An entry with no record at this step path is left out of the result, so
						// it stays in the step.
						if (caEntry == null) {
							// release lock
							m_ctx.getLockMgr().releaseMasterLockForThread(ca.getContainer().getLockEntityType(), entry);
							continue;
						}

						// Any of the four lists may come back null, and the checks below treat
						// null the same as an empty list.
						IAttributes attributes = Attributes.unflatten(caEntry.getData());

						ArrayList pendingUserIds = attributes.getValues(NOT_YET_APPROVED_USERS_KEY);
						ArrayList pendingRoleIds = attributes.getValues(NOT_YET_APPROVED_ROLES_KEY);
						ArrayList approvedUserIds = attributes.getValues(APPROVED_USERS_KEY);
						ArrayList approvedRoleIds = attributes.getValues(APPROVED_ROLES_KEY);

                        // Holds the comment history; a non-empty event comment is appended as a
                        // line like "[userName, currentDateTime] text" followed by a newline.
                        String approvalComments = StringUtils.checkString(attributes.getValue("COMMENT"), "");
						HashMap changes = new HashMap();
						if (comment != null && comment.length() > 0) {
                            approvalComments = approvalComments + "[" + userName + ", " + m_ctx.getDateContext().getCurrentDateTime() + "] " + comment + "\n";
							attributes.setValue("COMMENT", approvalComments);
							ArrayList l = new ArrayList();
							l.add(comment);
							changes.put("COMMENT", l);
						}

						// now must find the user in approvers (if it has been made available to him)
						boolean userFoundInApprovers = false;
						if (pendingUserIds != null) {
							if (approvedUserIds == null) approvedUserIds = new ArrayList();
							// Because ids are stored as strings, user 42 is looked up as "42", and
							// only its first occurrence is moved to the approved list.
							int idx = pendingUserIds.indexOf(userId + "");
							if (-1 != idx) {
								pendingUserIds.remove(idx);
								approvedUserIds.add(userId + "");
								attributes.setValues(NOT_YET_APPROVED_USERS_KEY, pendingUserIds);
								attributes.setValues(APPROVED_USERS_KEY, approvedUserIds);
								userFoundInApprovers = true;
							}
						}
						if (pendingRoleIds != null) {
							if (approvedRoleIds == null) approvedRoleIds = new ArrayList();
							// move every pending role the user holds over to the approved roles
							for (int roleIdx = 0; roleIdx < pendingRoleIds.size(); roleIdx++) {
								// A pending value that is not numeric throws here; the generic
								// catch below then leaves the entry out of the result.
								int rId = Integer.parseInt((String) pendingRoleIds.get(roleIdx));
								WorkflowPerformer wp = new WorkflowPerformer(m_ctx, rId, WorkflowPerformerTypeEnum.ROLE_ENUM);
								ArrayList l = new ArrayList();
								l.add(wp);
								if (m_ctx.getWorkflowMgr().isUserPermissioned(userName, l)) {
									pendingRoleIds.remove(roleIdx);
									// Stepping the index back keeps the element that shifted into
									// this slot from being skipped; for example, with pending [3,
									// 7] and a user holding both, 3 is removed at index 0, the
									// index returns to 0, and 7 is removed next, leaving the list
									// empty.
									roleIdx--;
									approvedRoleIds.add(rId + "");
									userFoundInApprovers = true;
									attributes.setValues(NOT_YET_APPROVED_ROLES_KEY, pendingRoleIds);
									attributes.setValues(APPROVED_ROLES_KEY, approvedRoleIds);
								}
							}
						}

						if (userFoundInApprovers) {
							logger.debug("AndApprovalStep.getEntrySetForMoveOut, user=" + userName + " WAS found among approvers for entry=" + entry);
						} else {
							logger.debug("AndApprovalStep.getEntrySetForMoveOut, user=" + userName + " WAS NOT found among approvers for entry=" + entry);
						}

						logger.debug("AndApprovalStep.getEntrySetForMoveout, approvals attributes for entry=" + entry + " are now=" + showAttributes(attributes));
						System.out.println("attributes2 [" + attributes + "]");
						boolean isUserAdmin = ca.isUserAdmin(userName);
						// For example, pending users [5], no pending roles and current user 5: the
						// user is found and both lists end up empty, so the entry is released. An
						// admin releases the entry even without being listed. Neither release path
						// writes the changed record back.
						if ((userFoundInApprovers && (pendingUserIds == null || (pendingUserIds != null && pendingUserIds.size() == 0)) && (pendingRoleIds == null || (pendingRoleIds != null && pendingRoleIds.size() == 0))) || isUserAdmin) {
							logger.debug("AndApprovalStep.getEntrySetForMoveOut, entry=" + entry + " is APPROVED");
							approvedEntries.add(entry);
							// The event comment is replaced by this entry's full history; when
							// several entries are released, the last one processed sets the final
							// value.
							wfe.setComment(approvalComments);
						} else {
							// The entry stays in the step: the record is marked available and its
							// reduced pending lists and comment history are saved, so later
							// approvers see only what is still pending.
							caEntry.setAvailable('Y');
							caEntry.setData(attributes.flatten());
							GenWflCaeCollAreaEntryTable.updateDataAndAvailability(m_ctx, caEntry);
						}
					}
					catch (AustinException ae) {
						// Workflow errors propagate to the caller, and the finally block still
						// releases the lock.
						throw ae;
					}
					catch (Exception e) {
						// Any other failure is printed and the loop goes on, so this entry is
						// neither released nor updated.
						e.printStackTrace();
					}
					finally {
						m_ctx.getLockMgr().releaseMasterLockForThread(ca.getContainer().getLockEntityType(), entry);
					}
				}
				else {
					approvedEntries.add(entry);
				}

			}
			if (approvedEntries.size() > 0) {
				logger.debug("approvedEntries:[" + approvedEntries.size() + "]");
			}
			// Released entries keep the order of the input array.
			return approvedEntries.toNativeArray();
		}
		catch (AustinException ae) {
			throw ae;
		}
	}

	/**
	 * Loads the entry's record at the given step path and renders it; an AustinException is thrown
	 * if the entry has no record there.
	 */
	public String showAttributes(ICollaborationArea ca, int stepPathId, int entry) throws AustinException {
		GenWflCaeCollAreaEntry caEntry = null;
		caEntry = GenWflCaeCollAreaEntryTable.getByCaStepPathIdEntryId(m_ctx, m_ctx.getCompanyId(), ca.getId(), stepPathId, entry);
		if (caEntry == null) {
			throw new AustinException("Entry : " + entry + " not found in the step: " + this.getId());
		}

		return showAttributes(Attributes.unflatten(caEntry.getData()));
	}

	/**
	 * Resolves each stored id to a performer name and builds one "key: name, name" line per
	 * non-empty list, in the order pending users, pending roles, approved users, approved roles,
	 * followed by a COMMENT block. When every list is empty or absent, the result is an empty
	 * string.
	 */
	public String showAttributes(IAttributes a) throws AustinException {
		StringBuffer buff = new StringBuffer();
		ArrayList noApprovalUserNames = new ArrayList();
		ArrayList approvedUserNames = new ArrayList();
		ArrayList noApprovalRoleNames = new ArrayList();
		ArrayList approvedRoleNames = new ArrayList();

		ArrayList noApprovalUserIds = a.getValues(NOT_YET_APPROVED_USERS_KEY);
		ArrayList noApprovalRoleIds = a.getValues(NOT_YET_APPROVED_ROLES_KEY);
		ArrayList approvedUserIds = a.getValues(APPROVED_USERS_KEY);
		ArrayList approvedRoleIds = a.getValues(APPROVED_ROLES_KEY);

		// The whole comment history is stored as one value, so it normally prints as a single
		// block that already contains its own line breaks.
		ArrayList comments = a.getValues("COMMENT");

		if (noApprovalUserIds != null) {
			for (int i = 0; i < noApprovalUserIds.size(); i++) {
				int id = Integer.parseInt((String) noApprovalUserIds.get(i));
				String name = new WorkflowPerformer(m_ctx, id, WorkflowPerformerTypeEnum.USER_ENUM).getName();
				noApprovalUserNames.add(name);
			}
		}
		if (noApprovalUserNames.size() > 0) {
			buff.append(NOT_YET_APPROVED_USERS_KEY + ": " + StringUtils.getCommaSeperatedEntryIds(noApprovalUserNames) + "\n");
		}

		if (noApprovalRoleIds != null) {
			for (int i = 0; i < noApprovalRoleIds.size(); i++) {
				int id = Integer.parseInt((String) noApprovalRoleIds.get(i));
				String name = new WorkflowPerformer(m_ctx, id, WorkflowPerformerTypeEnum.ROLE_ENUM).getName();
				noApprovalRoleNames.add(name);
			}
		}
		if (noApprovalRoleNames.size() > 0) {
			buff.append(NOT_YET_APPROVED_ROLES_KEY + ": " + StringUtils.getCommaSeperatedEntryIds(noApprovalRoleNames) + "\n");
		}

		if (approvedUserIds != null) {
			for (int i = 0; i < approvedUserIds.size(); i++) {
				int id = Integer.parseInt((String) approvedUserIds.get(i));
				String name = new WorkflowPerformer(m_ctx, id, WorkflowPerformerTypeEnum.USER_ENUM).getName();
				approvedUserNames.add(name);
			}
		}
		if (approvedUserNames.size() > 0) {
			buff.append(APPROVED_USERS_KEY + ": " + StringUtils.getCommaSeperatedEntryIds(approvedUserNames) + "\n");
		}

		if (approvedRoleIds != null) {
			for (int i = 0; i < approvedRoleIds.size(); i++) {
				int id = Integer.parseInt((String) approvedRoleIds.get(i));
				String name = new WorkflowPerformer(m_ctx, id, WorkflowPerformerTypeEnum.ROLE_ENUM).getName();
				approvedRoleNames.add(name);
			}
		}
		if (approvedRoleNames.size() > 0) {
			buff.append(APPROVED_ROLES_KEY + ": " + StringUtils.getCommaSeperatedEntryIds(approvedRoleNames) + "\n");
		}

		if (comments != null && comments.size() > 0) {
			buff.append("\nCOMMENT:\n");
			for (int i = 0; i < comments.size(); i++) {
				buff.append((String) comments.get(i) + "\n");
			}
		}
		return buff.toString();
	}
}
