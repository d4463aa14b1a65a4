package com.drarovan.graphics;

public interface GraphicsContext {
}
