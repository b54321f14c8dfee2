/*
 * Plain data holder for one queue pointer row, a dequeue id and a pointer, both -1 unless set
 * through the two-argument constructor or the setters.
 */
package common.gendb;

public class GenEvtQprQueuePointer implements Cloneable {

	public GenEvtQprQueuePointer() {
	}
	
	public GenEvtQprQueuePointer(int dequeueId, int pointer) {
		m_dequeueId = dequeueId;
		m_pointer = pointer;
	}

	protected int m_dequeueId = -1;
	public static final GenEvtQprQueuePointer[] EMPTY_ARRAY = new GenEvtQprQueuePointer[0];
	public int getDequeueId() {
		return m_dequeueId;
	}
	public void setDequeueId(int dequeueId) {
		m_dequeueId = dequeueId;
	}
	
	protected int m_pointer = -1;
	public int getPointer() {
		return m_pointer;
	}
	public void setPointer(int pointer) {
		m_pointer = pointer;
	}
	
	public String toString() {
		return new StringBuffer().append("<== object 'GenEvtQprQueuePointer'").append("\n")
			.append("    m_dequeueId = '").append(m_dequeueId).append("'").append("\n")
			.append("    m_pointer = '").append(m_pointer).append("'").append("\n")
			.append("==>").append("\n")
		.toString();
	}

	/**
	 * Object.clone copies both int fields, which makes a full copy because the class holds no
	 * references.
	 */
	public Object clone() throws CloneNotSupportedException {
		return super.clone();
	}
}
