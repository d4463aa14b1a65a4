package com.drarovan.base.serial.file;

public class IncorrectPropertyElementTypeException extends com.drarovan.base.serial.InvalidDocumentException {
}
