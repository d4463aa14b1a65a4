package com.drarovan.ramona.serial;

/**
 * What a model object reads its saved state from while a document is read (the {@link DocumentReader} reading it).
 */
public interface SerialInput
{
}
