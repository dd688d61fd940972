sample pattern: wood
