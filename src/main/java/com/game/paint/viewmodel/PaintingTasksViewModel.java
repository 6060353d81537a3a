/*
 * Exposes to the UI the LiveData set of processing task ids from PaintingTaskManager, fetched once
 * when the ViewModel is built and returned unchanged by getTasks.
 */
package com.game.paint.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.game.paint.manager.PaintingTaskManager;

import java.util.Set;

import org.jetbrains.annotations.NotNull;

public final class PaintingTasksViewModel extends ViewModel {
  @NotNull
  public final LiveData<Set<String>> tasks;

  public PaintingTasksViewModel() {
    this.tasks = PaintingTaskManager.Companion.getProcessingTaskIds();
  }

  @NotNull
  public final LiveData<Set<String>> getTasks() {
    return this.tasks;
  }
}
