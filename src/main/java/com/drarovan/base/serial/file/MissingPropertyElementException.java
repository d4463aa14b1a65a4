package com.drarovan.base.serial.file;

public class MissingPropertyElementException extends com.drarovan.base.serial.InvalidDocumentException {
}
