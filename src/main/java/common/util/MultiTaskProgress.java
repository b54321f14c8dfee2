package common.util;

/**
 * A Task progress object that keeps track of multiple tasks.
 * 
 */
public class MultiTaskProgress implements IProgress

{
	
	public static final java.lang.String copyright =
        "Licensed Material - Property of Examplesoft , 5724-I68. "+
        "(C) Copyright Examplesoft Ltd. 2000, 2004 - "+
        "All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication "+
        "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/MultiTaskProgress.java#1 $";

	private static final String cvsTagName =
		"$Name:  $";

    private IProgress[] _tasks;
    private int[] _weightOfTasks;
    
    
    /**
     * 
     * @param tasks the progress of each task, entries may be null
     * @param weightOfTasks the weight of each task, must add up to 100
     */
    public MultiTaskProgress(IProgress[] tasks, int[] weightOfTasks) {
        // Both arrays must be non-null and of equal length, and the weights must sum to exactly
        // 100.
        if (tasks != null && weightOfTasks != null) {
            if (tasks.length == weightOfTasks.length) {
            		int total = 0;
            		for (int i = 0; i < weightOfTasks.length; i++)
            			total += weightOfTasks[i];
            		if (total != 100)
            			throw new IllegalArgumentException("weightOfTasks don't add up to 100");
                // The arrays are stored, not copied, so later changes by the caller affect the
                // reported progress.
                _tasks = tasks;
                _weightOfTasks = weightOfTasks;
            } else {
                throw new IllegalArgumentException(
                	"Arrays not of equal length [tasks: " 
                	+ tasks.length 
                	+ ", weightOfTasks: " 
                	+ weightOfTasks.length 
                	+ "]");
            }
        } else {
            throw new IllegalArgumentException(
                "Tasks or weightOfTasks is null [tasks: " 
                	+ tasks 
                	+ ", weightOfTasks: " 
                	+ weightOfTasks 
                	+ "]");
        }
    }
    
    /**
     * Define a task.
     * @param indexOfTask the index in which it can be found
     * @param task the task progress implemented by 
     * 		someone else who want to report his progress.
     */
    public void setTask(int indexOfTask, IProgress task) {
        // indexOfTask must be within the tasks array. A null task contributes 0.
        _tasks[indexOfTask] = task;
    }
    
    public int getPercentCompleted() {
        int totalPercentComplete = 0;
        for (int i = 0; i < _tasks.length; i++) {
            IProgress task = _tasks[i];
            if (task != null) {
                // Each task's share is truncated separately. For example, tasks at 50% and 33%
                // with weights 50 and 50 give 25 + 16 = 41, so the total can fall below the exact
                // weighted sum.
                totalPercentComplete +=
                     (int) (task.getPercentCompleted() / 100.0 * _weightOfTasks[i]);
            }
        }
        return totalPercentComplete;
    }
    
    /**
     * Cannot set the percent completed yet for a multi-task...don't know why you'd need this.
     */
    public void setPercentCompleted(int v) {}

};// end of class MultiTaskProgress
