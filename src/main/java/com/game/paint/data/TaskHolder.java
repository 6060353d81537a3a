/*
 * Wraps one nullable PaintingTaskBrief in a public mutable field and derives views of it that
 * tolerate null.
 */
package com.game.paint.data;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TaskHolder {
    @Nullable
    public PaintingTaskBrief task;

    @NotNull
    public final String getTaskName() {
        // Copies the field to a local so the null check and the read use the same object even if
        // task is reassigned meanwhile.
        PaintingTaskBrief taskBrief = task;
        if (taskBrief != null) {
            String id = taskBrief.getId();
            if (id != null) {
                return id;
            }
        }
        // Falls back to an empty string when there is no task or the task has no id.
        return "";
    }

    @Nullable
    public final PaintingTaskBrief getTask() {
        return task;
    }

    public final boolean isTaskMissing() {
        return task == null;
    }

    public final boolean isTaskReady() {
        PaintingTaskBrief taskBrief = task;
        // True only when a task is present and its type code is 1. A missing task yields false
        // rather than an exception.
        return taskBrief != null && taskBrief.getTaskType() == 1;
    }

    public final void setTask(@Nullable PaintingTaskBrief paintingTaskBrief) {
        task = paintingTaskBrief;
    }

}
